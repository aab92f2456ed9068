// Stand-in for the HiAnalytics log: writes to the Android log.
package analytics.framework.common.log;

import android.util.Log;

public class AnalyticsLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
