// Stand-in for the Meizu push tracker client. Meizu's statistics server can't be had: the client
// keeps the events it was given, in order, and logs each instead of uploading it.
package push.sdk.tracker.client.impl;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import push.sdk.tracker.client.TrackerClient;
import push.sdk.tracker.event.TrackEvent;

public class TrackerClientImpl implements TrackerClient {
    public final Context context;
    public final List<TrackEvent> events = Collections.synchronizedList(new ArrayList<TrackEvent>());

    public TrackerClientImpl(Context context) {
        this.context = context;
    }

    public void track(TrackEvent event, boolean immediately) {
        events.add(event);
        Log.i("TrackerClient", (immediately ? "send " : "queue ") + event.eventName + " seq " + event.seqId);
    }
}
