// Stand-in for the HiAnalytics SDK config builder: operation (type 0) and maintenance (type 1)
// settings, each with its device-id switches and collect URL.
package analytics.api;

import android.content.Context;

import analytics.framework.common.config.data.DeviceIdConfig;

public class AnalyticsConfigBuilder {
    public final Context context;
    public final CollectConfig operConfig = new CollectConfig();
    public final CollectConfig maintConfig = new CollectConfig();
    public String appId;

    public AnalyticsConfigBuilder(Context context) {
        this.context = context;
    }

    public void setCollectUrl(int type, String url) {
        (type == 0 ? operConfig : maintConfig).collectUrl = url;
    }

    public static class CollectConfig {
        public final DeviceIdConfig deviceIdConfig = new DeviceIdConfig();
        public String collectUrl;
    }
}
