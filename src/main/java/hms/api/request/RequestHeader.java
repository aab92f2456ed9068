package hms.api.request;

import android.os.Parcelable;

/**
 * The header of one request to HMS Core; it travels as JSON.
 */
public class RequestHeader {
    public int version = 1;
    public int sdkVersion = 50300300;
    public String srvName;
    public String apiName;
    public String appId;
    public String pkgName;
    public String sessionId;
    public String transactionId;
    public Parcelable parcelable;
    public int kitSdkVersion;

    @Override
    public String toString() {
        return new ToStringHelper(this, null).add("srvName", srvName).add("apiName", apiName).add("appId", appId)
                .add("pkgName", pkgName).add("transactionId", transactionId).toString();
    }
}
