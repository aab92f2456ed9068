// Stand-in for the vivo push bundle wrapper: the bundle a command is packed into.
package vpush;

import android.content.Intent;
import android.os.Bundle;

public class BundleWrapper {
    public final String packageName;
    public final String pushPackageName;
    public final Bundle bundle;

    public BundleWrapper(String packageName, String pushPackageName, Bundle bundle) {
        this.packageName = packageName;
        this.pushPackageName = pushPackageName;
        this.bundle = bundle;
    }

    public static BundleWrapper fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        return new BundleWrapper(null, intent.getPackage(), extras == null ? new Bundle() : extras);
    }
}
