/*
 * Checks that the payment screen refuses a payment tap until its links have loaded, then opens
 * WebViewActivity with the loaded link and title for each payment button. At first the activity is
 * only created, so a click before start shows the no-link toast and starts nothing. After start,
 * resume and visible, the test waits for the links and taps each button in turn.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** PayTypeActivity: the payment links open in the web page. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest {

    @Test
    public void theLoadedLinksOpenInTheWebPage() throws Exception {
        ActivityController<PayTypeActivity> screen = Robolectric.buildActivity(PayTypeActivity.class).create();
        PayTypeActivity activity = screen.get();
        // before the links arrive: the request has only just gone out
        click(activity.findViewById(R.id.iv_btn_wxpay));
        // click skips tap's 850 ms wait, so it lands while the request has had no chance to
        // answer.
        assertEquals("未获取到支付连接", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        screen.start().resume().visible();

        until(() -> activity.aliPayUrl != null);
        // tap waits out the click guard that the first click armed before clicking again.
        tap(activity.findViewById(R.id.iv_btn_wxpay));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/page/pay-wx.html", page.getStringExtra("url"));
        assertEquals("微信支付", page.getStringExtra("title"));
        tap(activity.findViewById(R.id.iv_btn_alipay));
        // Each getNextStartedActivity call consumes the intent it returns, so this one is the
        // intent started by the second button.
        assertEquals("https://shop.example/page/pay-ali.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
