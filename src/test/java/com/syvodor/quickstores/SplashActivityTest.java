/*
 * Starts SplashActivity under Robolectric and follows its version check. When the installed
 * version code is not below the offered one, it goes on to MainActivity. Otherwise it shows an
 * update dialog whose close button does nothing. Tapping update asks for storage permission: when
 * granted, the package is downloaded and handed to the installer, and when refused, the dialog's
 * buttons come back. idleUntil lets background threads and the paused main looper both move on
 * while it polls.
 */
package com.syvodor.quickstores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.syvodor.quickstores.business.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start screen against the backend stand-in, which offers version 1 ("1.0", a required update).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the main looper, with the I/O going on, until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round moves the main looper's clock on by 100 ms and sleeps 50 ms of real time for
        // other threads, so 10000 allows up to 100 rounds; the condition is checked only before a
        // round.
        for (long ms = 0; ms < millis; ms += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return false;
    }

    /** Makes the installed app older than the version the server offers, then starts. */
    static SplashActivity startWithUpdate() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Version code 0 puts the installed app below the offered version, which takes the update
        // path.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(idleUntil(() -> splash.updateDialog != null && splash.updateDialog.isShowing(), 10000));
        return splash;
    }

    @Test
    public void sameVersionGoesOnToMain() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found, since getNextStartedActivity
        // consumes it.
        assertTrue(idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(splash.updateDialog);
    }

    @Test
    public void newerRequiredVersionShowsTheDialogThatCannotBeClosed() throws Exception {
        SplashActivity splash = startWithUpdate();
        assertEquals("检查到新的版本1.0，是否立即更新？", splash.updateDialog.contentText.getText().toString());
        splash.updateDialog.closeButton.performClick();
        // A condition that never holds just runs the looper for 20 rounds, giving the close click
        // time to act.
        idleUntil(() -> false, 2000);
        assertTrue(splash.updateDialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        // With the permissions granted before start, the update click goes straight to the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.STORAGE_PERMISSIONS);
        SplashActivity splash = startWithUpdate();
        splash.updateDialog.updateButton.performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        // The downloaded file is 64 KiB long, and the progress text has reached its full value.
        assertEquals(64 * 1024, splash.apkFile.length());
        assertEquals("100%", splash.updateDialog.progressText.getText().toString());
    }

    @Test
    public void refusedStoragePermissionGivesTheButtonsBack() throws Exception {
        SplashActivity splash = startWithUpdate();
        splash.updateDialog.updateButton.performClick();
        // While the permission request is open, the update button is hidden.
        assertEquals(View.GONE, splash.updateDialog.updateButton.getVisibility());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 1, with both permissions denied.
        splash.onRequestPermissionsResult(1, SplashActivity.STORAGE_PERMISSIONS, denied);
        assertEquals(View.VISIBLE, splash.updateDialog.updateButton.getVisibility());
        assertEquals(View.VISIBLE, splash.updateDialog.closeButton.getVisibility());
        // No download was started, so no file was set.
        assertNull(splash.apkFile);
    }
}
