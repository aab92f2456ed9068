/*
 * Checks the settings screen's cache size and clearing, its update check, and logout through a
 * confirm dialog. Results are read from Robolectric's latest toast with this file's own helper,
 * which, unlike Screens.toast, does not run the looper first. The waits use MyFragmentTest.until,
 * and each test asserts its result.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syvodor.quickstores.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ActivityUtil;

/**
 * SettingsActivity: the cache size and its clearing, the update check, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void idle() {
        // Runs whatever a test left posted on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsAndClearsTheCache() throws Exception {
        // a Glide of an earlier test would still use that test's cache directory
        Glide.tearDown();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // an image in Glide's disk cache
        File glideCache = new File(activity.getCacheDir(), "image_manager_disk_cache");
        // 2048 zero bytes make the size read exactly two kilobytes: 2048 / 1024 = 2.00.
        glideCache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glideCache, "cached"))) {
            out.write(new byte[2048]);
        }
        // The size was first read during setup, before the file existed, so it is read again here.
        activity.showCacheSize();
        assertEquals("2.00KB", activity.tvCacheSize.getText().toString());
        // The check waits for the toast that clearing shows; only after that toast is the size
        // label read back as zero bytes.
        activity.findViewById(R.id.rl_clear_cache).performClick();
        assertTrue(until(() -> "缓存已清除".equals(toast())));
        assertEquals("0.0Byte", activity.tvCacheSize.getText().toString());
    }

    @Test
    public void theInstalledVersionFindsNoUpdate() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.rl_check_update).performClick();
        assertTrue(until(() -> "未检测到新的版本".equals(toast())));
    }

    @Test
    public void logoutAsksThenClearsTheUserAndOpensLogin() throws Exception {
        // A real session is stored first, so that logout has a token to clear.
        login("13800000001", "123456");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_btn_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels, and the token is still stored once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ActivityUtil.getString("TOKEN", "").length() > 0);

        activity.findViewById(R.id.tv_btn_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ActivityUtil.getString("TOKEN", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
