/*
 * Opens AllMessageActivity from the chat screen's first button and checks the list it loads from
 * the server. Paging then runs through AllMessageRefreshListener. A second test empties the token
 * and expects the server's refusal as a toast, with no messages shown.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.business.goods.listener.AllMessageRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * All messages, opened by the chat's all-messages button: the backend's paged list, refresh and
 * load more.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMessageActivityTest {

    @Test
    public void chatButtonOpensThePagedListThatRefreshesAndLoadsMore() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat();
        // The first child of the button row starts the activity; the intent is taken from the
        // shadow and started by hand.
        chat.llButtons.getChildAt(0).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(AllMessageActivity.class.getName(), intent.getComponent().getClassName());

        AllMessageActivity activity = Robolectric.buildActivity(AllMessageActivity.class, intent).setup().get();
        until(() -> !activity.messages.isEmpty());
        // Messages keep the server's order, with the greeting first.
        assertEquals("您好！我是云铺的官方客服。", activity.messages.get(0).getContent());
        assertEquals("1", activity.messages.get(1).getSend());

        // pages of two: a pull down reloads the first, a pull up adds the next
        AllMessageRefreshListener listener = new AllMessageRefreshListener(activity);
        // Set after the first load, so refresh and load more both use pages of two.
        activity.pageSize = 2;
        listener.onRefresh(activity.refreshLayout);
        until(() -> activity.messages.size() == 2);
        listener.onLoadMore(activity.refreshLayout);
        until(() -> activity.messages.size() == 4);
        // Index 2 is the first item of the second page.
        assertEquals("在首页选择货源类目，选好商品后点击一件代发即可。", activity.messages.get(2).getContent());
    }

    @Test
    public void withoutLoginTheServerRefusalIsShown() throws Exception {
        app.util.ActivityUtil.putString("TOKEN", "");
        AllMessageActivity activity = Robolectric.buildActivity(AllMessageActivity.class).setup().get();
        until(() -> ShadowToast.getLatestToast() != null);
        // The toast text is read from its default message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("登录已失效，请重新登录", toast.getText().toString());
        assertTrue(activity.messages.isEmpty());
    }
}
