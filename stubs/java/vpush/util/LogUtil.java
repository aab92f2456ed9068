// Stand-in for the vivo push log: writes to the Android log.
package vpush.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    public static boolean debugEnabled;

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logToClient(Context context, String msg) {
        Log.i("VivoPush." + context.getPackageName(), msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
