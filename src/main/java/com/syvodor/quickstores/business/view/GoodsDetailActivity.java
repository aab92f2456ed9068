package com.syvodor.quickstores.business.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ActivityUtil;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.presenter.GoodsColorObserver;
import app.presenter.GoodsCommentObserver;
import app.presenter.GoodsDetailObserver;
import app.presenter.GoodsDetailPresenter;
import app.image.BannerImageLoader;

import com.blankj.utilcode.util.ToastUtils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageGetter;
import com.zzhoujay.richtext.callback.ImageLoadNotify;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.ColorEntity;
import com.syvodor.quickstores.view.AmountView;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.ImageHolder;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情页面
 */
public class GoodsDetailActivity extends BaseActivity implements ImageGetter {
    //顶部标题
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;

    //轮播图
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.rl_banner_indicator)
    public RelativeLayout rlBannerIndicator;
    @BindView(R.id.tv_banner_indicator)
    public TextView tvBannerIndicator;
    @BindView(R.id.tv_banner_count)
    public TextView tvBannerCount;

    //商品信息
    @BindView(R.id.tv_salt_price)
    public TextView tvSaltPrice;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_tag_self)
    public TextView tvTagSelf;
    @BindView(R.id.tv_tag_hot)
    public TextView tvTagHot;
    @BindView(R.id.tv_tag_new)
    public TextView tvTagNew;
    @BindView(R.id.tv_tag_free_shipping)
    public TextView tvTagFreeShipping;
    @BindView(R.id.tv_tag_once_piece_shipping)
    public TextView tvTagOncePieceShipping;
    @BindView(R.id.tv_goods_money)
    public TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_money_dot)
    public TextView tvGoodsMoneyDot;

    //商品评论
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.riv_goods_comment_header)
    public RoundedImageView rivGoodsCommentHeader;
    @BindView(R.id.riv_goods_comment_uname)
    public TextView rivGoodsCommentUname;
    @BindView(R.id.riv_goods_comment_time)
    public TextView rivGoodsCommentTime;
    @BindView(R.id.riv_goods_comment_content)
    public TextView rivGoodsCommentContent;
    @BindView(R.id.ll_goods_comment_container)
    public LinearLayout llGoodsCommentContainer;

    //商品内容
    @BindView(R.id.tv_content)
    public TextView tvContent;

    //选择参数
    @BindView(R.id.labels)
    public LabelsView labelsView;
    @BindView(R.id.rl_buy_params)
    public RelativeLayout rlBuyParams;
    @BindView(R.id.av_number)
    public AmountView avNumber;
    @BindView(R.id.riv_goods_img)
    public RoundedImageView rivGoodsImg;
    @BindView(R.id.tv_goods_money_1)
    public TextView tvGoodsMoney1;
    @BindView(R.id.tv_goods_money_dot_1)
    public TextView tvGoodsMoneyDot1;
    @BindView(R.id.tv_stock)
    public TextView tvStock;
    @BindView(R.id.tv_select_params)
    public TextView tvSelectParams;
    public boolean cartSelected = false;
    public boolean paramsSelected = false;
    public int goodsId = 0;

    @Override
    public void recycle() {
    }

    @Override
    public BasePresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL");
        tags.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COLORS");
        tags.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COMMENTS");
        return tags;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("货源展示");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        //得到商品ID
        goodsId = getIntent().getIntExtra("GOODS_ID", 0);
        // A missing extra reads as 0, so this check rejects both an absent and a non-positive id
        // before any request is built from it.
        if (goodsId <= 0) {
            ToastUtils.showShort("商品不存在");
            finish();
            return;
        }

        //轮播图
        int squareSize = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        // One square size is used for both the banner and its indicator overlay, so the counter
        // stays inside the image area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(squareSize, squareSize);
        mBanner.setLayoutParams(params);
        rlBannerIndicator.setLayoutParams(params);
        // The banner auto-advances every 3000 ms. An offscreen limit of 10 keeps up to ten pages
        // on each side alive, so images are not reloaded while the banner cycles.
        mBanner.setDelayTime(3000)
                .setOffscreenPageLimit(10)
                .setImageLoader(new BannerImageLoader()).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager positions start at 0 and the counter starts at 1. Page 0 shows "1".
                // The counter is updated on every scroll callback, not only when a page settles.
                tvBannerIndicator.setText("" + (position + 1));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //商品信息
        tvSaltPrice.setPaintFlags(tvSaltPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //购物弹框的events
        avNumber.setGoodsStorage(100);

        //商品颜色
        GoodsDetailPresenter colorPresenter = (GoodsDetailPresenter) presenter;
        // The color, comment and detail requests all run on the same presenter instance. They are
        // started one after another and are not ordered relative to each other.
        GoodsColorObserver colorObserver = new GoodsColorObserver(colorPresenter);
        colorPresenter.model.service.getColors("https://shop.example/api/home/goodsColor/list", goodsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(colorObserver);

        //商品评论，取第一页
        GoodsDetailPresenter commentPresenter = (GoodsDetailPresenter) presenter;
        GoodsCommentObserver commentObserver = new GoodsCommentObserver(commentPresenter);
        // Only the first page of comments is asked for, with at most 10 entries. Page numbering
        // here starts at 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageIndex", 1);
        map.put("pageSize", 10);
        // The comment request sends its parameters as a JSON body. The color and detail requests
        // pass the id directly.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        commentPresenter.model.service.postGoodsComments("https://shop.example/api/home/goodsComment/list", body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(commentObserver);

        //商品详情
        GoodsDetailPresenter detailPresenter = (GoodsDetailPresenter) presenter;
        // The loading indicator and the detail request are skipped when the presenter's view is no
        // longer valid, so nothing is shown on a finishing screen.
        if (!ActivityUtil.isDestroyed(detailPresenter.view)) {
            detailPresenter.view.showLoading();
            GoodsDetailObserver detailObserver = new GoodsDetailObserver(detailPresenter);
            detailPresenter.model.service.getGoodsDetail("https://shop.example/api/home/goods/details", goodsId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(detailObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the screen is paused and restarts in onResume, so the two calls
        // must stay paired.
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    @OnClick({R.id.iv_left, R.id.tv_btn_cart, R.id.tv_btn_buy, R.id.iv_btn_close, R.id.rl_btn_select_params, R.id.tv_select_color
            , R.id.rl_comments})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The flag records that the panel was opened from the cart button. The select-color
            // handler reads it later.
            case R.id.tv_btn_cart://加入购物车
                cartSelected = true;
                List<ColorEntity.ColorBean> colorsForCart = labelsView.getSelectLabelDatas();
                // An empty or null selection opens the parameter panel. Any existing selection
                // shows the permission tip instead, and the panel stays closed.
                if (colorsForCart != null && colorsForCart.size() > 0) {
                    //有选择第一个颜色，要提示不能下单
                    ActivityUtil.showTipDialog(GoodsDetailActivity.this, "您目前的权限无法购买，请联系客服");
                } else {
                    rlBuyParams.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_btn_buy://立即购买
                // Buy clears the cart flag, so a later confirmation is treated as a purchase.
                cartSelected = false;
                List<ColorEntity.ColorBean> colorsForBuy = labelsView.getSelectLabelDatas();
                if (colorsForBuy != null && colorsForBuy.size() > 0) {
                    //有选择第一个颜色，要提示不能下单
                    ActivityUtil.showTipDialog(GoodsDetailActivity.this, "您目前的权限无法购买，请联系客服");
                } else {
                    rlBuyParams.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_btn_close://关闭购物面板
                rlBuyParams.setVisibility(View.GONE);
                break;
            case R.id.rl_btn_select_params://选择参数
                // Opening the panel through the parameter row marks it as visited, so the tip on
                // the first confirmation is skipped.
                paramsSelected = true;
                rlBuyParams.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_select_color:
                List<ColorEntity.ColorBean> selectedColors = labelsView.getSelectLabelDatas();
                // Only the first selected label is shown, followed by the chosen amount. For
                // example, a label "Red" with amount 2 gives "Red(2)".
                if (selectedColors != null && selectedColors.size() > 0) {
                    //有选择颜色啊
                    tvSelectParams.setText(selectedColors.get(0).getSizeColorName() + "(" + avNumber.getAmount() + ")");
                    rlBuyParams.setVisibility(View.GONE);
                    // On the first confirmation without a prior visit, the flag is set and the tip
                    // is shown. The same action a second time passes this check.
                    if (!paramsSelected) {
                        paramsSelected = true;
                        //提示无法购买
                        ActivityUtil.showTipDialog(GoodsDetailActivity.this, "您目前的权限无法购买，请联系客服");
                        return;
                    }
                    if (cartSelected) {
                        //添加购物车了
                        return;
                    }
                } else {
                    // With nothing selected, the panel stays open and the user is asked to choose.
                    ToastUtils.showShort("请选择参数");
                    return;
                }
                break;
            case R.id.rl_comments:
                break;
        }
    }

    @Override
    public Drawable getDrawable(ImageHolder holder, com.zzhoujay.richtext.RichTextConfig config, TextView textView) {
        // Every rich-text image gets the same empty placeholder drawable, whatever the holder asks
        // for.
        return ContextCompat.getDrawable(this, R.mipmap.ic_empty);
    }

    @Override
    public void registerImageLoadNotify(ImageLoadNotify loadNotify) {

    }
}
