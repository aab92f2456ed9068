/*
 * Converts dp to pixels using the system display density, rounding to the nearest pixel.
 */
package app.common.util;

import android.content.res.Resources;

public final class DensityUtils {

    /**
     * dp转px (dip转像素
     */
    public static int dp2px(float dipValue) {
        // DisplayMetrics类中属性density
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
