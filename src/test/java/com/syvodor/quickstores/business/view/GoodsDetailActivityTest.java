/*
 * Opens GoodsDetailActivity for a goods id and waits, through GoodsActivityTest.await, for what it
 * loads: the text, the banner count, the price split into whole and cents, stock, tags, colour
 * labels and the first comment. Goods 4 checks the screen with no comments and no colours, and an
 * unknown id checks that the refusal toast shows while the name stays empty.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.GoodsActivityTest.await;
import static com.syvodor.quickstores.business.view.GoodsActivityTest.click;
import static com.syvodor.quickstores.business.view.GoodsActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.syvodor.quickstores.network.entity.ColorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Goods detail screen against the backend stand-in: goods, colours and the first comment.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Returns as soon as setup ends; each test waits itself for the parts it needs.
     */
    static GoodsDetailActivity open(int goodsId) {
        Intent intent = new Intent().putExtra("GOODS_ID", goodsId);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGoodsItsColoursAndFirstComment() throws Exception {
        GoodsDetailActivity activity = open(1);
        // Several loads end independently, so the wait covers the content text, all four colour
        // labels and the comment count together.
        await(() -> activity.tvContent.getText().toString().contains("七天无理由退换")
                && activity.labelsView.getChildCount() == 4 && activity.tvCommentCount.getText().length() > 0);
        assertEquals("纯棉圆领短袖T恤 男女同款", activity.tvGoodsName.getText().toString());
        // Only the total part of the banner counter is set; "/2" means two banner images.
        assertEquals("/2", activity.tvBannerCount.getText().toString());
        // 29.9 split in whole and cents, retail price struck through
        assertEquals("29", activity.tvGoodsMoney.getText().toString());
        // The cents keep two digits, so 29.9 shows as ".90" rather than ".9".
        assertEquals(".90", activity.tvGoodsMoneyDot.getText().toString());
        assertEquals("零售价：￥59.00", activity.tvSaltPrice.getText().toString());
        // Checks the strike-through bit in the paint flags rather than the text, since the text
        // alone cannot show it.
        assertTrue((activity.tvSaltPrice.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, activity.tvTagHot.getVisibility());
        assertEquals(View.GONE, activity.tvTagNew.getVisibility());
        assertEquals("库存量320件", activity.tvStock.getText().toString());
        // colour labels; a chosen colour shows with its amount
        activity.labelsView.getChildAt(2).performClick();
        List<ColorEntity.ColorBean> selected = activity.labelsView.getSelectLabelDatas();
        assertEquals("黑色 M", selected.get(0).getSizeColorName());
        // The parameter panel is opened and its colour button pressed; click() re-enables the
        // debounced clicks before each tap.
        click(activity.findViewById(com.syvodor.quickstores.R.id.rl_btn_select_params));
        click(activity.findViewById(com.syvodor.quickstores.R.id.tv_select_color));
        // The chosen colour shows with the amount 1 in parentheses.
        assertEquals("黑色 M(1)", activity.tvSelectParams.getText().toString());
        // first comment: count, commenter, text and time (older than a week: its date)
        assertEquals("(3)", activity.tvCommentCount.getText().toString());
        // The commenter's name is shown masked exactly as stored.
        assertEquals("李*兰", activity.rivGoodsCommentUname.getText().toString());
        assertEquals("面料很舒服，尺码标准。", activity.rivGoodsCommentContent.getText().toString());
        assertEquals("2024-05-02 10:21", activity.rivGoodsCommentTime.getText().toString());
        assertEquals(View.VISIBLE, activity.llGoodsCommentContainer.getVisibility());
    }

    @Test
    public void goodsWithoutCommentsHidesTheBlock() throws Exception {
        GoodsDetailActivity activity = open(4);
        await(() -> "高腰牛仔半身裙".equals(activity.tvGoodsName.getText().toString())
                && activity.llGoodsCommentContainer.getVisibility() == View.GONE);
        // No colour labels are added for goods 4, and the wait above already proved the comment
        // block is hidden.
        assertEquals(0, activity.labelsView.getChildCount());
    }

    @Test
    public void unknownGoodsShowsTheRefusal() throws Exception {
        GoodsDetailActivity activity = open(99);
        // Waits for the server's refusal toast for id 99.
        await(() -> "商品不存在".equals(toast()));
        // The name field is never filled, so it stays empty.
        assertEquals("", activity.tvGoodsName.getText().toString());
    }
}
