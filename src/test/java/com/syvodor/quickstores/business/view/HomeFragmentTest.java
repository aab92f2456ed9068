/*
 * Drives the home tab of MainActivity under Robolectric and checks its banners, category row,
 * goods grid, paging, navigation, complaint dialogs and unread badge. Each test first calls open,
 * which logs in through Screens.login, re-arms Butter Knife's static click debounce by reflection,
 * builds MainActivity and pumps the main looper with waitFor until goods, categories and banners
 * have arrived. The tests then act on the fragment's views or package-visible fields, and read
 * started screens with next. The shared fields activity and home are set only by open, so every
 * test must call it before touching them.
 */
package com.syvodor.quickstores.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.util.ActivityUtil;

/** The home tab (HomeFragment, tab 0 of MainActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    MainActivity activity;
    HomeFragment home;

    /** Logs in as the login screen does, opens MainActivity and waits for the home feed. */
    void open(String phone, String password) throws Exception {
        // Stores the session that MainActivity's requests rely on, so it has to run before the
        // activity is built.
        Screens.login(phone, password);
        // Butter Knife's click debounce is re-armed by a main-looper post that a test's end drops.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // setup() takes the activity through create, start, resume and visible, so homeFragment
        // exists and its first requests are already running when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.homeFragment;
        // bannerBeans is only checked for null, so an empty banner list still ends the wait, while
        // goods and categories must each hold at least one item.
        waitFor(() -> home.goodsBeans.size() > 0 && home.categoryBeans.size() > 0 && home.bannerBeans != null);
    }

    /** Stores the service config as the login screen does. */
    void loadConfig() throws InterruptedException {
        // Blanking the stored config first lets the wait tell a fresh response from an earlier
        // one; with an old value left in place the condition would hold at once.
        ActivityUtil.putString("CONFIG_INFO", "");
        activity.loadConfigInfo();
        waitFor(() -> !ActivityUtil.getString("CONFIG_INFO", "").isEmpty());
    }

    /**
     * Polls at most 100 rounds: each advances the paused main looper's clock by 100 ms and sleeps
     * 50 ms of real time so network threads can post their results. It returns quietly even if the
     * condition never holds, leaving the assertion that follows to fail, after about 5 s of real
     * time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // One last idle runs whatever the finished work posted, such as adapter updates, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each start can be read once, and
     * null means nothing was started since the last read.
     */
    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The view is looked up in the fragment's own layout, so only views of the home tab can be
     * tapped this way.
     */
    void click(int id) {
        home.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openShowsBannersCategoriesAndGoodsAndPullRefreshes() throws Exception {
        open("13800000001", "123456");
        // The test subtracts 2 from the banner pager's page count because the looping banner adds
        // two wrap pages, so a count of 5 means 3 banners.
        assertEquals(3, ((ViewPager) home.mBanner.getChildAt(0)).getAdapter().getCount() - 2);
        // 11 items are the server's categories plus a trailing entry with id 0, checked at index
        // 10, which a later test shows switches to the supply tab.
        assertEquals(11, home.rvCategory.getAdapter().getItemCount());
        assertEquals("女装服饰", home.categoryBeans.get(0).getCategoryName());
        assertEquals(0, home.categoryBeans.get(10).getId());
        assertEquals(12, home.gvGoods.getCount());
        assertEquals("纯棉圆领短袖T恤 男女同款", ((TextView) home.gvGoods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        // Setting page to 2 and emptying the list before refreshing proves that a refresh restarts
        // at page 1 and refills all 12 goods, rather than continuing from page 2.
        home.page = 2;
        home.goodsBeans.clear();
        home.refreshLayout.autoRefresh();
        waitFor(() -> home.goodsBeans.size() > 0);
        assertEquals(1, home.page);
        assertEquals(12, home.goodsBeans.size());
    }

    @Test
    public void pricesSplitAtTheDecimalPointUnderACommaLocale() throws Exception {
        // The default locale is process-wide, so the finally block restores it for later tests
        // even when an assertion fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            open("13800000001", "123456");
            // getView builds a fresh row straight from the adapter, independent of layout; under a
            // German locale the price text still holds a leading '.', so the price is split on the
            // decimal point, not on a locale-formatted comma.
            View row = home.gvGoods.getAdapter().getView(0, null, home.gvGoods);
            assertTrue(((TextView) row.findViewById(R.id.tv_goods_money_dot)).getText().toString().startsWith("."));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        open("13800000001", "123456");
        // The first page holds 12 goods; loading more moves page to 2 and appends 2, giving 14.
        home.refreshLayout.autoLoadMore();
        waitFor(() -> home.goodsBeans.size() > 12);
        assertEquals(2, home.page);
        assertEquals(14, home.gvGoods.getAdapter().getCount());
    }

    @Test
    public void failedGoodsRequestToastsAndKeepsTheList() throws Exception {
        open("13800000001", "123456");
        // Goods type 9 makes the server reject the request with the error toast, and the 12 goods
        // already shown must stay.
        home.goodsType = 9;
        home.refreshLayout.autoLoadMore();
        waitFor(() -> "榜单类型不正确".equals(Screens.toast()));
        assertEquals("榜单类型不正确", Screens.toast());
        assertEquals(12, home.goodsBeans.size());
    }

    @Test
    public void emptyCategoryResultLeavesOnlyTheSupplyEntry() throws Exception {
        open("13800000001", "123456");
        // With a page size of 0 the category request comes back empty, so only the trailing supply
        // entry the fragment appends is left.
        home.pageSize = 0;
        home.refreshLayout.autoRefresh();
        waitFor(() -> home.categoryBeans.size() == 1);
        assertEquals(1, home.rvCategory.getAdapter().getItemCount());
        assertEquals("货源类目", home.categoryBeans.get(0).getCategoryName());
    }

    @Test
    public void bannerTapOpensItsLinkUnlessHashed() throws Exception {
        open("13800000001", "123456");
        ViewPager pager = (ViewPager) home.mBanner.getChildAt(0);
        View shown = null;
        // The pager keeps several child pages; the one whose left edge equals the current scroll
        // offset is the banner on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        }
        shown.performClick();
        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.example/page/summer-sale.html", intent.getStringExtra("url"));
        assertEquals("夏季上新 一件代发", intent.getStringExtra("title"));
        // After the link becomes "###", tapping the same banner starts nothing.
        home.bannerBeans.get(0).linkUrl = "###";
        shown.performClick();
        assertNull(next());
    }

    @Test
    public void categoryTapOpensItsGoodsAndTheSupplyEntrySelectsTab1() throws Exception {
        open("13800000001", "123456");
        // Child 0 is the first category, with id 21, and opens GoodsActivity; child 10 is the
        // trailing supply entry, which switches MainActivity to tab 1 instead of starting a
        // screen.
        home.rvCategory.getChildAt(0).performClick();
        Intent intent = next();
        assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("CATEGORY_ID", -1));
        home.rvCategory.getChildAt(10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedIndex);
    }

    @Test
    public void goodsTapOpensTheDetail() throws Exception {
        open("13800000001", "123456");
        // The detail Intent must carry the id of the goods item at the tapped position.
        home.gvGoods.performItemClick(home.gvGoods.getChildAt(1), 1, 1);
        Intent intent = next();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(home.goodsBeans.get(1).getId(), intent.getIntExtra("GOODS_ID", -1));
    }

    @Test
    public void rankingButtonsSearchAndXiapi() throws Exception {
        open("13800000001", "123456");
        // The ids are ordered so that the loop index equals the Type extra the ranking screen
        // receives, 0 to 3.
        int[] ids = {R.id.iv_month_top, R.id.iv_week_top, R.id.iv_prev_month_top, R.id.iv_hot_top};
        for (int type = 0; type < 4; type++) {
            click(ids[type]);
            Intent intent = next();
            assertEquals(GoodsTopActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("Type", -1));
        }
        click(R.id.tvSearch);
        assertEquals(GoodsActivity.class.getName(), next().getComponent().getClassName());
        // The xiapi button switches MainActivity to tab 4 rather than starting a screen.
        click(R.id.iv_btn_xiapi);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.selectedIndex);
    }

    @Test
    public void customServiceStartsTheServiceChat() throws Exception {
        open("13800000001", "123456");
        click(R.id.iv_btn_custom_service);
        // The one-element array lets the lambda keep the Intent it read, since next consumes it;
        // the chat only starts after background work, hence the polling.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(ChatActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void wechatComplaintShowsCopiesAndCloses() throws Exception {
        open("13800000001", "123456");
        // A config of "{}" has no WeChat id, so the first tap only toasts; loadConfig then stores
        // the full config and the next tap opens the dialog.
        ActivityUtil.putString("CONFIG_INFO", "{}");
        click(R.id.iv_wx_complaint);
        assertEquals("未找到客服微信号", Screens.toast());
        loadConfig();
        click(R.id.iv_wx_complaint);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("yunpu_kefu", ((TextView) dialog.findViewById(R.id.tv_wechat)).getText().toString());
        // Copying puts the shown id on the clipboard, toasts and dismisses the dialog; the close
        // icon of a second dialog dismisses it as well.
        dialog.findViewById(R.id.tv_msg_copy_wechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yunpu_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Screens.toast());
        assertFalse(dialog.isShowing());
        click(R.id.iv_wx_complaint);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_msg_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneComplaintDialsWithPermissionElseOffersSettings() throws Exception {
        open("13800000001", "123456");
        loadConfig();
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = {Manifest.permission.CALL_PHONE};
        click(R.id.iv_phone_complaint);
        // Without CALL_PHONE the tap asks for it; the denial is fed back by hand with request code
        // 10000, and the fragment then opens EasyPermissions' app settings screen.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        home.onRequestPermissionsResult(10000, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", next().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Clears queued starts so that the next Intent read after the tap is the call.
        shadowOf(app).clearNextStartedActivities();
        click(R.id.iv_phone_complaint);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0001", call.getData().toString());
    }

    @Test
    public void unansweredMessagesDialogForAnUnapprovedUser() throws Exception {
        // The second account is not approved, so opening the home tab pops up the dialog of
        // unanswered messages.
        open("13800000002", "654321");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您有 1 条未回复消息", ((TextView) dialog.findViewById(R.id.tv_msg_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.tv_msg_content);
        String message = content.getText().toString();
        View nextMsg = dialog.findViewById(R.id.tv_btn_next_msg);
        // With only one message the next button is hidden, and tapping it twice leaves the shown
        // message unchanged.
        assertEquals(View.GONE, nextMsg.getVisibility());
        nextMsg.performClick();
        nextMsg.performClick();
        assertEquals(message, content.getText().toString());
        // Reply dismisses the dialog and opens the chat with the account that sent the message.
        dialog.findViewById(R.id.tv_msg_reply).performClick();
        assertFalse(dialog.isShowing());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(ChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("kefu01", started[0].getStringExtra(ChatActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void badgeFollowsUnreadCountWhenTheTabIsShownAgain() throws Exception {
        open("13800000001", "123456");
        // The badge text is a private field of QBadgeView, read by reflection.
        java.lang.reflect.Field text = q.rorbin.badgeview.QBadgeView.class.getDeclaredField("badgeText");
        text.setAccessible(true);
        activity.selectTab(4);
        // Leaving for tab 4 and coming back to tab 0 makes the fragment re-read the static
        // MessageService.unreadCount: 3 shows "3", and 0 clears the text to null.
        MessageService.unreadCount = 3;
        activity.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text.get(home.badgeView));
        activity.selectTab(4);
        MessageService.unreadCount = 0;
        activity.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(text.get(home.badgeView));
    }
}
