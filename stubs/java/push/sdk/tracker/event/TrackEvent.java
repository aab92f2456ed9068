// Stand-in for a Meizu push tracker event and its builder.
package push.sdk.tracker.event;

public class TrackEvent {
    public final String eventName;
    public final int platform;
    public final long timestamp;
    public final String reportTime;
    public final String deviceId;
    public final String packageName;
    public final String pushsdkVersion;
    public final String taskId;
    public final String subTaskId;
    public final String seqId;

    public TrackEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.platform = builder.platform;
        this.timestamp = builder.timestamp;
        this.reportTime = builder.reportTime;
        this.deviceId = builder.deviceId;
        this.packageName = builder.packageName;
        this.pushsdkVersion = builder.pushsdkVersion;
        this.taskId = builder.taskId;
        this.subTaskId = builder.subTaskId;
        this.seqId = builder.seqId;
    }

    public static class Builder {
        public String eventName;
        public int platform;
        public long timestamp;
        public String reportTime;
        public String deviceId;
        public String packageName;
        public String pushsdkVersion;
        public String taskId;
        public String subTaskId;
        public String seqId;

        /**
         * Starts from the values of the given event, or empty when it is null.
         */
        public Builder(TrackEvent from) {
            if (from != null) {
                eventName = from.eventName;
                platform = from.platform;
                timestamp = from.timestamp;
                reportTime = from.reportTime;
                deviceId = from.deviceId;
                packageName = from.packageName;
                pushsdkVersion = from.pushsdkVersion;
                taskId = from.taskId;
                subTaskId = from.subTaskId;
                seqId = from.seqId;
            }
        }
    }
}
