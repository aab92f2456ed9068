// Stand-in for a HiAnalytics instance: its tag and its operation and maintenance configs.
package analytics.framework.instance;

import analytics.framework.common.config.data.ReportConfig;

public class AnalyticsInstance {
    public final String tag;
    public final Configs configs = new Configs();

    public AnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public static class Configs {
        public ReportConfig operConf;
        public ReportConfig maintConf;
    }
}
