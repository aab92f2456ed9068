/*
 * Watches window insets and adds a navigation bar view through AndroidBarUtils when the bottom
 * system inset equals the navigation bar height measured at creation.
 */
package app.base;

import android.view.View;
import android.view.WindowInsets;

import cn.udesk.AndroidBarUtils;

public class NavBarInsetsListener implements View.OnApplyWindowInsetsListener {

    public final BaseActivity activity;
    public final int navBarHeight;

    public NavBarInsetsListener(BaseActivity activity, int navBarHeight) {
        this.activity = activity;
        this.navBarHeight = navBarHeight;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {

        boolean gestureNavigationState = false;

        if (null != insets) {
            int navHeight = insets.getSystemWindowInsetBottom();

            // Example: with a measured height of 126 px, an inset of 126 calls createNavBar while
            // 0 does not. Insets are returned unchanged either way.
            if (this.navBarHeight == navHeight) {

                gestureNavigationState = true;
            }
        }

        if (gestureNavigationState) {

            AndroidBarUtils.createNavBar(this.activity);
        }

        return insets;
    }
}
