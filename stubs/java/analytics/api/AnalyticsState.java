// Stand-in for the HiAnalytics SDK state: set up once an analytics instance is registered.
package analytics.api;

public class AnalyticsState {
    public static boolean isInitialized() {
        return AnalyticsInstanceRegistry.holder.instance != null;
    }
}
