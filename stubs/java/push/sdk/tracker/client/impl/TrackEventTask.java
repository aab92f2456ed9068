// Stand-in for the Meizu push task that hands one event to the tracker client.
package push.sdk.tracker.client.impl;

import push.sdk.tracker.event.TrackEvent;

public class TrackEventTask implements Runnable {
    public final TrackerClientImpl client;
    public final TrackEvent event;
    public final boolean immediately;

    public TrackEventTask(TrackerClientImpl client, TrackEvent event, boolean immediately) {
        this.client = client;
        this.event = event;
        this.immediately = immediately;
    }

    @Override
    public void run() {
        client.track(event, immediately);
    }
}
