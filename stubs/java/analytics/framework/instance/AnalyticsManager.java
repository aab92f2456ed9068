// Stand-in for the HiAnalytics manager: holds the application context once set up.
package analytics.framework.instance;

import android.content.Context;

public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    public Context context;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
