/*
 * Tests GoodsTopActivity for a ranking type and keyword passed as extras: the first page of a
 * type, an empty next page, a tap to the detail, a refresh that uses the keyword as currently
 * edited, and the unread badge. The badge reads the static MessageService.unreadCount when a local
 * broadcast arrives, and the service button sets ServiceChatLauncher.loadingActivity until the
 * chat registration answers.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.GoodsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.session.ServiceChatLauncher;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking screen against the backend stand-in: the list of a type, search, paging, the tap to the
 * detail, the service button and the unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTopActivityTest {

    /**
     * Type and Keyword are the extras the screen reads; nothing waits here, so callers await the
     * list.
     */
    static GoodsTopActivity open(int type, String keyword) {
        Intent intent = new Intent().putExtra("Type", type).putExtra("Keyword", keyword);
        return Robolectric.buildActivity(GoodsTopActivity.class, intent).setup().get();
    }

    static List<Integer> ids(GoodsTopActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (GoodsBean goods : activity.goodsList) {
            ids.add(goods.getId());
        }
        return ids;
    }

    @Test
    public void rankingOfTheWeekPagesAndOpensTheDetail() throws Exception {
        GoodsTopActivity activity = open(1, "");
        // Type 1 returns six goods in this order on one page.
        await(() -> ids(activity).equals(List.of(5, 9, 8, 1, 10, 2)));
        // After the first load the page counter has moved on to 2.
        assertEquals(2, activity.page);
        // an empty next page keeps the list and the page
        GoodsActivityTest.loadMore(activity.refreshLayout);
        // Waiting for the dialog to show and then hide ensures the request has finished; waiting
        // only for hidden could pass before the request starts.
        await(() -> activity.loadingDialog.isShowing());
        await(() -> !activity.loadingDialog.isShowing());
        assertEquals(6, activity.goodsList.size());
        assertEquals(2, activity.page);

        activity.swipeTarget.measure(0, 0);
        activity.swipeTarget.layout(0, 0, 1080, 1920);
        // Row 2 is the third item of 5, 9, 8, so the intent carries goods 8.
        activity.swipeTarget.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("GOODS_ID", 0));
    }

    @Test
    public void searchAndRefreshKeepTheTypeAndKeyword() throws Exception {
        // Type 3 with this keyword narrows the list to goods 8 alone.
        GoodsTopActivity activity = open(3, "耳机");
        await(() -> ids(activity).equals(List.of(8)));
        activity.etKeywords.setText("");
        // The last load's finishing animation must end, or autoRefresh may not start a new load.
        GoodsActivityTest.settle();
        activity.refreshLayout.autoRefresh();
        // The cleared field is read on refresh, giving the whole type 3 list while the type is
        // kept.
        await(() -> ids(activity).equals(List.of(8, 9, 5, 1, 11)));
        activity.etKeywords.setText("不存在的商品");
        GoodsActivityTest.settle();
        activity.refreshLayout.autoRefresh();
        await(() -> activity.goodsList.isEmpty());
    }

    @Test
    public void badgeFollowsTheUnreadMessagesAndServiceButtonStartsTheChat() throws Exception {
        // unreadCount is a static field, so it is reset here before the screen reads it.
        MessageService.unreadCount = 0;
        GoodsTopActivity activity = open(0, "");
        // A null badge text means no count is shown.
        assertNull(ReflectionHelpers.getField(activity.badge, "badgeText"));
        MessageService.unreadCount = 3;
        // The broadcast makes the screen read the count again, so setting the static alone would
        // not change the badge.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.example.action.UNCHECK_MESSAGE_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ReflectionHelpers.getField(activity.badge, "badgeText"));
        // The clear broadcast removes the text even though unreadCount is still 3.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ReflectionHelpers.getField(activity.badge, "badgeText"));

        // the service button starts the service chat's registration; its answer closes the loading
        GoodsActivityTest.click(activity.findViewById(R.id.iv_right));
        // The launcher holds the activity as its loading screen until the registration answers,
        // and then sets the field back to null.
        assertEquals(activity, ServiceChatLauncher.loadingActivity);
        await(() -> ServiceChatLauncher.loadingActivity == null);
    }
}
