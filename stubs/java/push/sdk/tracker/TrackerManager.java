// Stand-in for the Meizu push tracker factory: one tracker client for the app.
package push.sdk.tracker;

import android.content.Context;

import push.sdk.tracker.client.TrackerClient;
import push.sdk.tracker.client.impl.TrackerClientImpl;

public class TrackerManager {
    private static TrackerClientImpl client;

    public static synchronized TrackerClient getClient(Context context, String appKey, String serverUrl) {
        if (client == null) {
            client = new TrackerClientImpl(context.getApplicationContext());
        }
        return client;
    }
}
