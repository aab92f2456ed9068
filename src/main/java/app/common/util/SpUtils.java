/*
 * Caches one instance per preference-file name, each wrapping the SharedPreferences that Utils'
 * application opens for that name. getInstance maps null or all-whitespace names to "spUtils". It
 * then checks the concurrent map, and on a miss checks again inside a lock before creating, so
 * each name gets a single instance.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
    public final static Map<String, SpUtils> spCache = new ConcurrentHashMap<>();
    public SharedPreferences sp;

    public SpUtils(String spName, int mode) {
        sp = Utils.getApp().getSharedPreferences(spName, mode);
    }

    /**
     * 获取{@link SpUtils}实例
     *
     * @param spName sp文件名，为空白时使用默认名
     * @return {@link SpUtils}实例
     */
    public static SpUtils getInstance(String spName, int mode) {
        boolean isSpace = true;
        if (spName != null) {
            for (int i = 0, len = spName.length(); i < len; ++i) {
                if (!Character.isWhitespace(spName.charAt(i))) {
                    isSpace = false;
                    break;
                }
            }
        }
        if (isSpace)
            spName = "spUtils";

        SpUtils spUtils = spCache.get(spName);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = spCache.get(spName);
                if (spUtils == null) {
                    // The mode only matters for the call that creates the instance; later calls
                    // with another mode get the cached one.
                    spUtils = new SpUtils(spName, mode);
                    spCache.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

}
