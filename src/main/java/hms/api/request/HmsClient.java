package hms.api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.hms.core.support.log.SdkLog;

/**
 * A client of HMS Core that keeps the settings it was built with.
 */
public class HmsClient extends BaseClient {
    public final ClientSettings settings;

    public HmsClient(Context context, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, connectionCallbacks, failedListener);
        this.settings = settings;
    }

    /**
     * Turns a reply of HMS Core, a JSON response header, into a ResponseHeader and hands both on.
     */
    public static class RequestCallback {
        public final HmsClient client;
        public final ApiClient.Callback callback;

        public RequestCallback(HmsClient client, ApiClient.Callback callback) {
            this.client = client;
            this.callback = callback;
        }

        public void onResponse(String reply) {
            ResponseHeader header;
            try {
                JSONObject json = new JSONObject(reply);
                header = new ResponseHeader(json.optInt("status_code", 1), json.optInt("error_code"), json.optString("error_reason"));
                header.transactionId = json.optString("transaction_id");
            } catch (JSONException e) {
                SdkLog.error("HmsClient", "reply is not JSON: " + e.getMessage());
                header = new ResponseHeader(1, 907135000, "Reply is invalid");
            }
            callback.onResult(header, reply);
        }
    }
}
