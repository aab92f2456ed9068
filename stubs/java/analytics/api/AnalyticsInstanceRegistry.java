// Stand-in for the HiAnalytics SDK registry of the analytics instance in use.
package analytics.api;

import analytics.framework.instance.AnalyticsInstance;

public class AnalyticsInstanceRegistry {
    public static final Holder holder = new Holder();

    public static class Holder {
        public AnalyticsInstance instance;
    }
}
