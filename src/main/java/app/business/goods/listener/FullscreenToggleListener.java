/*
 * Changes the video screen's window when the video chrome client enters or leaves fullscreen.
 * Entering sets the fullscreen and keep-screen-on flags and dims the system bars to low profile.
 * Leaving clears both flags and makes the bars fully visible again.
 */
package app.business.goods.listener;

import android.view.View;
import android.view.WindowManager;

import app.layout.video.VideoWebChromeClient;

import com.syvodor.quickstores.business.view.VideoWebViewActivity;

public class FullscreenToggleListener implements VideoWebChromeClient.FullscreenCallback {
    public final VideoWebViewActivity activity;

    public FullscreenToggleListener(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenToggled(boolean fullscreen) {
        if (fullscreen) {
            // The flags are edited on the window's attributes and then written back with
            // setAttributes, which is what applies them to the window.
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE); // dim system bars
        } else {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); // restore system bars
        }
    }
}
