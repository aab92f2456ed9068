// Stand-in for the vivo push preferences: a preferences file with its ints cached in memory,
// loaded once the app has handed PushClientManager its context.
package vpush.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vpush.PushClientManager;

public class CachedPreferences {
    public final String name;
    public final Map<String, Integer> intCache = new ConcurrentHashMap<>();
    public SharedPreferences preferences;

    public CachedPreferences(String name) {
        this.name = name;
    }

    public void ensureLoaded() {
        Context context = PushClientManager.getInstance().context;
        if (preferences == null && context != null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public long getLong(String key, long defaultValue) {
        ensureLoaded();
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        intCache.put(key, value);
        ensureLoaded();
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        ensureLoaded();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
