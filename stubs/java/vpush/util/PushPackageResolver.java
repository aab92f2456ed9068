// Stand-in for the vivo push package lookup: the vivo push service package when it is installed.
package vpush.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PushPackageResolver {
    public static final String PUSH_PACKAGE = "com.vivo.pushservice";

    public static String resolvePushPackage(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PUSH_PACKAGE, 0);
            return PUSH_PACKAGE;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
