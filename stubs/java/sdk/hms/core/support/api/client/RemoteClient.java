// Stand-in for HMS Core, the mobile-services host program on the device, as its binder is seen by
// a client. It is not rebuilt: a client connects and gets a session, sends a request, and the
// reply is a response header with status 0 that names the request it answers.
package sdk.hms.core.support.api.client;

import android.os.Binder;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import hms.api.request.RequestHeader;
import sdk.hms.core.adapter.BaseAdapter;

public class RemoteClient extends Binder {
    public String connect(String packageName) {
        return UUID.randomUUID().toString();
    }

    public void request(String uri, RequestHeader header, Parcelable body, BaseAdapter.ResponseCallback callback) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status_code", 0);
            reply.put("error_code", 0);
            reply.put("error_reason", "");
            reply.put("srv_name", header.srvName);
            reply.put("api_name", uri);
            reply.put("app_id", header.appId);
            reply.put("pkg_name", header.pkgName);
            reply.put("session_id", header.sessionId);
            reply.put("transaction_id", header.transactionId);
        } catch (JSONException e) {
            // keys and values are plain
        }
        callback.onReply(reply.toString());
    }
}
