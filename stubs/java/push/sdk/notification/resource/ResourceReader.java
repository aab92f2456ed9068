// Stand-in for the Meizu push SDK resource lookup: a resource id of the app by name, 0 if absent.
package push.sdk.notification.resource;

import android.content.Context;

public class ResourceReader {
    public final Context context;

    public ResourceReader(Context context) {
        this.context = context;
    }

    public static ResourceReader getInstance(Context context) {
        return new ResourceReader(context.getApplicationContext());
    }

    public int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
