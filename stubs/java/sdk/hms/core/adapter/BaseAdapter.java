// Stand-in for the HMS base SDK's request adapter: it hands one request to HMS Core and its reply
// back to the client's callback.
package sdk.hms.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import hms.api.request.HmsClient;
import hms.api.request.RequestHeader;
import sdk.hms.core.support.api.client.RemoteClient;

public class BaseAdapter {
    public WeakReference<RemoteClient> clientRef;
    public HmsClient.RequestCallback callback;
    public RequestHeader header = new RequestHeader();
    public String transactionId;
    public Context context;
    public WeakReference<Activity> activityRef;

    public BaseAdapter(HmsClient client) {
        this.context = client.context;
        // no HMS Core connection: the adapter has no client to send through
        if (client.remoteClient != null) {
            this.clientRef = new WeakReference<>(client.remoteClient);
        }
    }

    public BaseAdapter(HmsClient client, Activity activity) {
        this(client);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * A reply of the same form as HMS Core's, with status 1 and the given error code.
     */
    public String buildErrorResponse(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("status_code", 1);
            json.put("error_code", code);
            json.put("transaction_id", transactionId);
        } catch (JSONException e) {
            // keys and values are plain
        }
        return json.toString();
    }

    /**
     * Delivers a reply to the adapter's callback, on the given handler when there is one.
     */
    public class ResponseCallback {
        public final Handler handler;
        public final BaseAdapter adapter = BaseAdapter.this;

        public ResponseCallback(Handler handler) {
            this.handler = handler;
        }

        public void onReply(final String reply) {
            if (handler == null) {
                callback.onResponse(reply);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(reply);
                    }
                });
            }
        }
    }

    /**
     * One call to HMS Core: the uri names the API, the body carries its parcelable.
     */
    public static class AidlRequest {
        public final RemoteClient client;
        public final String uri;
        public final RequestBody body;

        public AidlRequest(RemoteClient client, String uri, RequestBody body) {
            this.client = client;
            this.uri = uri;
            this.body = body;
        }

        public void send(ResponseCallback responseCallback) {
            // the client was collected after the adapter took it
            if (client == null) {
                responseCallback.onReply(responseCallback.adapter.buildErrorResponse(-2));
                return;
            }
            client.request(uri, responseCallback.adapter.header, body.parcelable, responseCallback);
        }
    }
}
