// Stand-in for a HiAnalytics report config: what a builder's settings were when it was made.
package analytics.framework.common.config.data;

import analytics.api.AnalyticsConfigBuilder;

public class ReportConfig {
    public final String collectUrl;
    public final boolean imeiEnabled;
    public final boolean udidEnabled;
    public final boolean snEnabled;

    public ReportConfig(AnalyticsConfigBuilder.CollectConfig config) {
        this.collectUrl = config.collectUrl;
        this.imeiEnabled = config.deviceIdConfig.imeiEnabled;
        this.udidEnabled = config.deviceIdConfig.udidEnabled;
        this.snEnabled = config.deviceIdConfig.snEnabled;
    }
}
