// Stand-in for the HMS base SDK's internal checks, transaction ids and request-header parsing.
package sdk.hms.base.common.internal.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import hms.api.request.RequestHeader;
import sdk.hms.core.support.log.SdkLog;

public class SdkUtils {
    public static void checkOnThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    public static String createTransactionId(String appId, String apiName) {
        return appId + "." + apiName + "." + UUID.randomUUID();
    }

    public static void fillHeaderFromJson(String json, RequestHeader header) {
        try {
            JSONObject object = new JSONObject(json);
            header.version = object.optInt("version");
            header.srvName = object.optString("srv_name");
            header.apiName = object.optString("api_name");
            header.appId = object.optString("app_id");
            header.pkgName = object.optString("pkg_name");
            header.sdkVersion = object.optInt("sdk_version");
            header.sessionId = object.optString("session_id", null);
            header.transactionId = object.optString("transaction_id");
            header.kitSdkVersion = object.optInt("kitSdkVersion");
        } catch (JSONException e) {
            SdkLog.error("RequestHeader", "fromJson failed: " + e.getMessage());
        }
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("must not refer to a null object");
        }
    }
}
