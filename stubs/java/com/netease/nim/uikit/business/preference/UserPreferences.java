// Stand-in for the NIM UIKit's UserPreferences: the UIKit's saved user settings (ear-phone mode).
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";
    // used until NimUIKit has a context to save it in
    private static boolean earPhoneMode;

    public static boolean isEarPhoneModeEnable() {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? earPhoneMode : preferences.getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        earPhoneMode = on;
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_EAR_PHONE_MODE, on).apply();
        }
    }

    private static SharedPreferences getPreferences() {
        Context context = NimUIKit.getContext();
        return context == null ? null : context.getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
