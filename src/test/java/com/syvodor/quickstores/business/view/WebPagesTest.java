/*
 * Checks the web-page screens: the two policy screens' titles and back buttons, WebViewActivity's
 * link handling and one-time tip, and VideoWebViewActivity's fullscreen video and back handling.
 * The web view's client and the chrome client are taken from the screens and called directly with
 * URLs and custom views. The shadow web view records the last URL loaded, and the checks read that
 * record rather than any page content.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.business.goods.listener.ExternalLinkWebViewClient;

/** The web pages: privacy policy and user protocol, the web page and the video page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void thePolicyPagesShowTheirTitleAndGoBack() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("网店通隐私政策", privacy.tvTitle.getText().toString());
        // tap waits out the click guard before the back icon is pressed.
        tap(privacy.findViewById(R.id.iv_left));
        assertTrue(privacy.isFinishing());
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        assertEquals("网店通用户使用协议", protocol.tvTitle.getText().toString());
        tap(protocol.findViewById(R.id.iv_left));
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void theWebPageKeepsWebLinksInsideAndTipsOnceInXiapiMode() throws Exception {
        // With the xiapi extra set, the screen shows a tip dialog when a page finishes loading.
        Intent intent = new Intent().putExtra("url", "https://shop.example/page/agreement.html")
                .putExtra("title", "用户协议").putExtra("xiapi", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", activity.tvTitle.getText().toString());
        assertEquals("https://shop.example/page/agreement.html", shadowOf(activity.webView).getLastLoadedUrl());

        ExternalLinkWebViewClient client = (ExternalLinkWebViewClient) shadowOf(activity.webView).getWebViewClient();
        // An https link returns true and is loaded in the same web view, so no activity is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://shop.example/page/privacy.html"));
        assertEquals("https://shop.example/page/privacy.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A non-web scheme also returns true, but it leaves the web view as an intent carrying the
        // URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(activity).getNextStartedActivity().getDataString());

        // Two finished pages leave a single shown dialog, so the tip appears only for the first
        // one.
        client.onPageFinished(activity.webView, "https://shop.example/page/agreement.html");
        client.onPageFinished(activity.webView, "https://shop.example/page/privacy.html");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theVideoPageGoesFullscreenAndBack() throws Exception {
        Intent intent = new Intent().putExtra("url", "https://shop.example/page/course.html").putExtra("title", "课程");
        VideoWebViewActivity activity = Robolectric.buildActivity(VideoWebViewActivity.class, intent).setup().get();
        assertEquals("课程", activity.tvTitle.getText().toString());
        assertEquals("https://shop.example/page/course.html", shadowOf(activity.webView).getLastLoadedUrl());

        boolean[] hidden = {false};
        // The FrameLayout is the view handed over for fullscreen; the callback records when the
        // screen asks it to hide.
        activity.webChromeClient.onShowCustomView(new FrameLayout(activity), () -> hidden[0] = true);
        assertEquals(1, activity.videoLayout.getChildCount());
        // While the video is shown, the fullscreen flag is set on the window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first back press leaves fullscreen: it calls the hide callback, empties the video
        // container, clears the flag and keeps the screen open.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, activity.videoLayout.getChildCount());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(activity.isFinishing());
        // With no video shown, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
