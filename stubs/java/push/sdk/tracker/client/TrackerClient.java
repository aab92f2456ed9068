// Stand-in for the Meizu push tracker client type.
package push.sdk.tracker.client;

public interface TrackerClient {
}
