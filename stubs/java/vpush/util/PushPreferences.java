// Stand-in for the vivo push preferences file "com.vivo.push_preferences".
package vpush.util;

public class PushPreferences {
    private static final CachedPreferences INSTANCE = new CachedPreferences("com.vivo.push_preferences");

    public static CachedPreferences getInstance() {
        return INSTANCE;
    }
}
