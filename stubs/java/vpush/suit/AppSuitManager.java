// Stand-in for the vivo app-suit query. The suit is a vivo system service that this device does
// not have, so every query answers that no suit is known.
package vpush.suit;

import android.content.Context;

public class AppSuitManager {
    private static final AppSuitManager INSTANCE = new AppSuitManager();

    public static AppSuitManager getInstance() {
        return INSTANCE;
    }

    public AppSuitInfo query(Context context) {
        return null;
    }
}
