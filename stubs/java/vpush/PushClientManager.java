// Stand-in for the vivo push client manager: the app hands it its context once, and it sends
// commands to the vivo push service through PushUtils.sendCommand.
package vpush;

import android.content.Context;
import android.text.TextUtils;

import push.sdk.util.PushUtils;
import vpush.util.LogUtil;
import vpush.util.PushPackageResolver;

public class PushClientManager {
    private static final PushClientManager INSTANCE = new PushClientManager();
    public Context context;

    public static PushClientManager getInstance() {
        return INSTANCE;
    }

    public void sendCommand(PushCommand command) {
        if (context == null) {
            LogUtil.logError("PushClientManager", "not initialized, command dropped");
            return;
        }
        String pushPackage = PushPackageResolver.resolvePushPackage(context);
        if (TextUtils.isEmpty(pushPackage)) {
            LogUtil.logError("PushClientManager", "no push service on this device, command dropped");
            return;
        }
        PushUtils.sendCommand(context, pushPackage, command);
    }
}
