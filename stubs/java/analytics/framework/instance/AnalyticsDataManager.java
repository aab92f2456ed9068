// Stand-in for the HiAnalytics data manager: holds the application context once set up.
package analytics.framework.instance;

import android.content.Context;

public class AnalyticsDataManager {
    public static AnalyticsDataManager instance;
    public Context context;

    public static void create() {
        instance = new AnalyticsDataManager();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
