package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.AmountView;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * 商品详情页面
 * @see GoodsDetailActivity
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * This field is set to null by unbind. That is how a second unbind is detected.
     */
    public GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source,
            R.id.action_bar, "field 'actionBar'",
            RelativeLayout.class);


        // This view is both a field and a click source. Its reference is also kept apart so its
        // listener can be removed in unbind.
        View viewLeft = Utils.findRequiredView(source,
            R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(viewLeft,
            R.id.iv_left, "field 'ivLeft'",
            ImageView.class);
        viewIvLeft = viewLeft;
        // The debouncing listener drops a click that arrives right after another one, so a fast
        // double tap reaches onViewClicked only once.
        viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_title, "field 'tvTitle'",
            TextView.class);


        target.ivRight = Utils.findRequiredViewAsType(source,
            R.id.iv_right, "field 'ivRight'",
            ImageView.class);

        target.mBanner = Utils.findRequiredViewAsType(source,
            R.id.banner, "field 'mBanner'",
            Banner.class);


        target.rlBannerIndicator = Utils.findRequiredViewAsType(source,
            R.id.rl_banner_indicator, "field 'rlBannerIndicator'",
            RelativeLayout.class);


        target.tvBannerIndicator = Utils.findRequiredViewAsType(source,
            R.id.tv_banner_indicator, "field 'tvBannerIndicator'",
            TextView.class);

        target.tvBannerCount = Utils.findRequiredViewAsType(source,
            R.id.tv_banner_count, "field 'tvBannerCount'",
            TextView.class);


        target.tvSaltPrice = Utils.findRequiredViewAsType(source,
            R.id.tv_salt_price, "field 'tvSaltPrice'",
            TextView.class);


        target.tvGoodsName = Utils.findRequiredViewAsType(source,
            R.id.tv_goods_name, "field 'tvGoodsName'",
            TextView.class);


        target.tvTagSelf = Utils.findRequiredViewAsType(source,
            R.id.tv_tag_self, "field 'tvTagSelf'",
            TextView.class);


        target.tvTagHot = Utils.findRequiredViewAsType(source,
            R.id.tv_tag_hot, "field 'tvTagHot'",
            TextView.class);


        target.tvTagNew = Utils.findRequiredViewAsType(source,
            R.id.tv_tag_new, "field 'tvTagNew'",
            TextView.class);


        target.tvTagFreeShipping = Utils.findRequiredViewAsType(source,
            R.id.tv_tag_free_shipping, "field 'tvTagFreeShipping'",
            TextView.class);


        target.tvTagOncePieceShipping = Utils.findRequiredViewAsType(source,
            R.id.tv_tag_once_piece_shipping, "field 'tvTagOncePieceShipping'",
            TextView.class);


        target.tvGoodsMoney = Utils.findRequiredViewAsType(source,
            R.id.tv_goods_money, "field 'tvGoodsMoney'",
            TextView.class);


        target.tvGoodsMoneyDot = Utils.findRequiredViewAsType(source,
            R.id.tv_goods_money_dot, "field 'tvGoodsMoneyDot'",
            TextView.class);


        target.tvCommentCount = Utils.findRequiredViewAsType(source,
            R.id.tv_comment_count, "field 'tvCommentCount'",
            TextView.class);


        target.rivGoodsCommentHeader = Utils.findRequiredViewAsType(source,
            R.id.riv_goods_comment_header, "field 'rivGoodsCommentHeader'",
            RoundedImageView.class);


        target.rivGoodsCommentUname = Utils.findRequiredViewAsType(source,
            R.id.riv_goods_comment_uname, "field 'rivGoodsCommentUname'",
            TextView.class);


        target.rivGoodsCommentTime = Utils.findRequiredViewAsType(source,
            R.id.riv_goods_comment_time, "field 'rivGoodsCommentTime'",
            TextView.class);

        target.rivGoodsCommentContent = Utils.findRequiredViewAsType(source,
            R.id.riv_goods_comment_content, "field 'rivGoodsCommentContent'",
            TextView.class);

        target.llGoodsCommentContainer = Utils.findRequiredViewAsType(source,
            R.id.ll_goods_comment_container, "field 'llGoodsCommentContainer'",
            LinearLayout.class);


        target.tvContent = Utils.findRequiredViewAsType(source,
            R.id.tv_content, "field 'tvContent'",
            TextView.class);


        View viewCart = Utils.findRequiredView(source,
            R.id.tv_btn_cart, "field 'tvBtnCart' and method 'onViewClicked'");
        // The cast only checks the view's type. The button is not stored on the target; only the
        // listener's view reference is kept.
        Utils.castView(viewCart,
            R.id.tv_btn_cart, "field 'tvBtnCart'",
            TextView.class);
        viewTvBtnCart = viewCart;
        viewCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The buy button is wired like the cart button: its type is checked, the view is kept for
        // unbind, and clicks go to the shared handler.
        View viewBuy = Utils.findRequiredView(source,
            R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
        Utils.castView(viewBuy,
            R.id.tv_btn_buy, "field 'tvBtnBuy'",
            TextView.class);
        viewTvBtnBuy = viewBuy;
        viewBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


        target.labelsView = Utils.findRequiredViewAsType(source,
            R.id.labels, "field 'labelsView'",
            LabelsView.class);


        target.rlBuyParams = Utils.findRequiredViewAsType(source,
            R.id.rl_buy_params, "field 'rlBuyParams'",
            RelativeLayout.class);


        target.avNumber = Utils.findRequiredViewAsType(source,
            R.id.av_number, "field 'avNumber'",
            AmountView.class);


        target.rivGoodsImg = Utils.findRequiredViewAsType(source,
            R.id.riv_goods_img, "field 'rivGoodsImg'",
            RoundedImageView.class);


        target.tvGoodsMoney1 = Utils.findRequiredViewAsType(source,
            R.id.tv_goods_money_1, "field 'tvGoodsMoney1'",
            TextView.class);


        target.tvGoodsMoneyDot1 = Utils.findRequiredViewAsType(source,
            R.id.tv_goods_money_dot_1, "field 'tvGoodsMoneyDot1'",
            TextView.class);


        target.tvStock = Utils.findRequiredViewAsType(source,
            R.id.tv_stock, "field 'tvStock'",
            TextView.class);


        target.tvSelectParams = Utils.findRequiredViewAsType(source,
            R.id.tv_select_params, "field 'tvSelectParams'",
            TextView.class);

        //config onClick
        viewIvBtnClose = Utils.findRequiredView(source,
            R.id.iv_btn_close, "method 'onViewClicked'");
        viewIvBtnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewRlBtnSelectParams = Utils.findRequiredView(source,
            R.id.rl_btn_select_params, "method 'onViewClicked'");
        viewRlBtnSelectParams.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewTvSelectColor = Utils.findRequiredView(source,
            R.id.tv_select_color, "method 'onViewClicked'");
        viewTvSelectColor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewRlComments = Utils.findRequiredView(source,
            R.id.rl_comments, "method 'onViewClicked'");
        viewRlComments.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared. Any path that reads this.target
        // afterwards sees null.
        this.target = null;

        // Clearing the view fields keeps the finished activity from holding its view tree through
        // these references.
        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mBanner = null;
        target.rlBannerIndicator = null;
        target.tvBannerIndicator = null;
        target.tvBannerCount = null;
        target.tvSaltPrice = null;
        target.tvGoodsName = null;
        target.tvTagSelf = null;
        target.tvTagHot = null;
        target.tvTagNew = null;
        target.tvTagFreeShipping = null;
        target.tvTagOncePieceShipping = null;
        target.tvGoodsMoney = null;
        target.tvGoodsMoneyDot = null;
        target.tvCommentCount = null;
        target.rivGoodsCommentHeader = null;
        target.rivGoodsCommentUname = null;
        target.rivGoodsCommentTime = null;
        target.rivGoodsCommentContent = null;
        target.llGoodsCommentContainer = null;
        target.tvContent = null;
        target.labelsView = null;
        target.rlBuyParams = null;
        target.avNumber = null;
        target.rivGoodsImg = null;
        target.tvGoodsMoney1 = null;
        target.tvGoodsMoneyDot1 = null;
        target.tvStock = null;
        target.tvSelectParams = null;


        // Listeners are removed before the references are dropped. Each anonymous listener holds
        // the old target, so leaving them attached would keep it reachable from the views.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;


        viewTvBtnCart.setOnClickListener(null);
        viewTvBtnCart = null;

        viewTvBtnBuy.setOnClickListener(null);
        viewTvBtnBuy = null;
        viewIvBtnClose.setOnClickListener(null);
        viewIvBtnClose = null;
        viewRlBtnSelectParams.setOnClickListener(null);
        viewRlBtnSelectParams = null;
        viewTvSelectColor.setOnClickListener(null);
        viewTvSelectColor = null;
        viewRlComments.setOnClickListener(null);
        viewRlComments = null;
    }

    public View viewIvLeft;
    public View viewTvBtnCart;
    public View viewTvBtnBuy;
    public View viewIvBtnClose;
    public View viewRlBtnSelectParams;
    public View viewTvSelectColor;
    public View viewRlComments;
}
