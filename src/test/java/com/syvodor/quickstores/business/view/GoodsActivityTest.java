package com.syvodor.quickstores.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Goods list screen against the backend stand-in: category list, search, the three sort groups,
 * paging and the tap to the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a view once the main looper has re-enabled Butter Knife's debounced clicks. */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Lets the refresh layout's finishing animation of the last load end before the next pull. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls up for the next page: the load-more listener that the screen gave the layout. */
    static void loadMore(SmartRefreshLayout layout) {
        settle();
        ((OnLoadMoreListener) ReflectionHelpers.getField(layout, "mLoadMoreListener")).onLoadMore(layout);
    }

    static GoodsActivity open(int categoryId) throws InterruptedException {
        Intent intent = new Intent().putExtra("CATEGORY_ID", categoryId);
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        await(() -> activity.rgPrice.getChildCount() == 2 && activity.goodsList.size() > 0);
        return activity;
    }

    /** The text of the latest toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    static List<Integer> ids(GoodsActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (GoodsBean goods : activity.goodsList) {
            ids.add(goods.getId());
        }
        return ids;
    }

    @Test
    public void categoryListOpensTheDetailOfATappedRow() throws Exception {
        // 女装服饰 (21): its sub-categories 211 and 212 hold goods 1, 2, 3, 4 and 14, overall order
        GoodsActivity activity = open(21);
        assertEquals(List.of(1, 2, 3, 4, 14), ids(activity));
        assertEquals(2, activity.rgSynthesize.getChildCount());
        assertEquals(2, activity.rgSalesVolume.getChildCount());

        activity.swipeTarget.measure(0, 0);
        activity.swipeTarget.layout(0, 0, 1080, 1920);
        activity.swipeTarget.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("GOODS_ID", 0));
    }

    @Test
    public void eachSortGroupReachesTheServerInItsOrder() throws Exception {
        GoodsActivity activity = open(21);
        // sales volume, high to low: 1 (1860), 2 (960), 4 (610), 3 (420), 14 (75)
        check(activity, R.id.tv_sales_volume, activity.rgSalesVolume, 0, List.of(1, 2, 4, 3, 14));
        assertEquals(2, activity.sortOrder);
        // price, high to low: 3 (69), 4 (49.9), 2 (39), 1 (29.9), 14 (25)
        check(activity, R.id.tv_price, activity.rgPrice, 1, List.of(3, 4, 2, 1, 14));
        assertEquals(3, activity.sortOrder);
        // overall, newest first: 14, 4, 3, 2, 1
        check(activity, R.id.tv_synthesize, activity.rgSynthesize, 1, List.of(14, 4, 3, 2, 1));
        assertEquals(1, activity.sortOrder);
    }

    static void check(GoodsActivity activity, int tab, RadioGroup group, int option, List<Integer> expected)
            throws InterruptedException {
        click(activity.findViewById(tab));
        assertEquals(View.VISIBLE, group.getVisibility());
        group.getChildAt(option).performClick();
        await(() -> ids(activity).equals(expected));
        assertEquals(View.GONE, group.getVisibility());
    }

    @Test
    public void searchPagesAndEmptyAndRefusedResults() throws Exception {
        GoodsActivity activity = open(0);
        // all 14 goods: the first page holds 10, load-more brings the last 4
        assertEquals(10, activity.goodsList.size());
        loadMore(activity.refreshLayout);
        await(() -> activity.goodsList.size() == 14);
        assertEquals(3, activity.pageIndex);

        activity.etKeywords.setText("裙");
        click(activity.findViewById(R.id.tv_right));
        await(() -> ids(activity).equals(List.of(3, 4)));

        activity.etKeywords.setText("不存在的商品");
        click(activity.findViewById(R.id.tv_right));
        await(() -> activity.goodsList.isEmpty());
        assertEquals(0, activity.adapter.getItemCount());

        // a sort value the server does not know is refused, and the message shows
        activity.etKeywords.setText("");
        activity.rgPrice.getChildAt(0).setTag("weight,asc");
        click(activity.findViewById(R.id.tv_price));
        activity.rgPrice.getChildAt(0).performClick();
        await(() -> "排序方式不正确".equals(toast()));
    }
}
