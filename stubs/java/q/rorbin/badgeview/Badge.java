// Stand-in for QBadgeView (q.rorbin:badgeview, not served here): the badge interface.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Shows the badge over target. */
    Badge bindTarget(View target);

    /** Where the badge sits on the target, as Gravity flags. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    /** Space around the text, in dp when isDpValue, else in pixels. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Shows text in the badge; "" shows a dot, null hides the badge. */
    Badge setBadgeText(String badgeText);

    /** Hides the badge (no animation in this stand-in). */
    void hide(boolean animate);
}
