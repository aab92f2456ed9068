/*
 * Receives the goods detail response and fills the detail screen: banner images and count, small
 * product image, name, split purchase price, struck-through market price, tag badges, stock and
 * the HTML description. It returns at once if the activity is destroyed, otherwise dismisses the
 * loading dialog before looking at the code. Non-200 codes toast the server message, with 999 also
 * calling reLogin. onError also closes the dialog and shows a network error toast, and the
 * subscription is stored under a fixed key in DisposableManager.
 */
package app.presenter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.business.goods.listener.GoodsDescImageHandler;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.network.entity.GoodsEntity;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.RichType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;
import app.image.GlideApp;

public class GoodsDetailObserver implements Observer<GoodsEntity> {

    public final GoodsDetailPresenter presenter;

    public GoodsDetailObserver(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(GoodsEntity goodsEntity) {
        // Unlike the color and comment observers, this check covers every code, so no toast or
        // reLogin happens once the activity is destroyed.
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }

        presenter.view.dismissDialog();

        switch (goodsEntity.code) {
            case 200:
                GoodsDetailActivity activity = presenter.view;
                GoodsBean goodsBean = goodsEntity.body;

                if (goodsBean == null) {
                    // A null body leaves the screen unfilled; the dialog is already dismissed
                    // above.
                    break;
                }

                // Holds full URLs built by prefixing each relative image path; typed Object
                // because it goes to the banner's setImages.
                ArrayList<Object> images = new ArrayList<>();

                if (goodsBean.getImageList() != null && goodsBean.getImageList().size() > 0) {
                    for (String url : goodsBean.getImageList()) {
                        images.add("http://res.shop.example/app/" + url);
                    }

                    // Only the total after a slash is written, e.g. three images give "/3".
                    activity.tvBannerCount.setText(new StringBuilder().append("/").append(goodsBean.getImageList().size()));
                } else {
                    activity.tvBannerCount.setText("/1");
                    // With no image list, the small image alone fills the banner, so the count is
                    // fixed at "/1".
                    images.add("http://res.shop.example/app/" + goodsBean.getGoodsSamllImgUrl());
                }

                // The small image is also loaded into rivGoodsImg in both branches, independent of
                // the banner list.
                GlideApp.with(presenter.view)
                        .load("http://res.shop.example/app/" + goodsBean.getGoodsSamllImgUrl())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .centerCrop()
                        .into(presenter.view.rivGoodsImg);

                activity.mBanner.setImages(images).start();
                activity.tvGoodsName.setText(goodsBean.getGoodsName());

                // Price is split at the decimal point so the whole part and the ".xx" part can be
                // styled separately, e.g. 12.5 gives "12" and ".50".
                // Locale.US keeps '.' as the separator whatever the default locale.
                String price = String.format(Locale.US, "%.2f", goodsBean.getPurchasePrice());
                // Everything before the '.' is the whole part; the format above always yields two
                // decimals, so indexOf finds one.
                String yuan = price.substring(0, price.indexOf('.'));
                // Keeps the '.' itself, so a price of 7 yields "7" and ".00".
                String jiao = price.substring(price.indexOf('.'));

                // Both price displays receive the same two parts, so they stay identical.
                activity.tvGoodsMoney.setText(yuan);
                activity.tvGoodsMoney1.setText(yuan);
                activity.tvGoodsMoneyDot.setText(jiao);
                activity.tvGoodsMoneyDot1.setText(jiao);

                activity.tvSaltPrice.setText(String.format("零售价：￥%.2f", goodsBean.getMarkerPrice()));
                // The strike-through is added to the existing paint flags.
                activity.tvSaltPrice.setPaintFlags(activity.tvSaltPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Each badge is shown or removed from layout (GONE) by its own boolean flag on the
                // bean.
                activity.tvTagSelf.setVisibility(goodsBean.isZiYing() ? View.VISIBLE : View.GONE);
                activity.tvTagHot.setVisibility(goodsBean.isHot() ? View.VISIBLE : View.GONE);
                activity.tvTagNew.setVisibility(goodsBean.isNew() ? View.VISIBLE : View.GONE);
                activity.tvTagFreeShipping.setVisibility(goodsBean.isBaoYou() ? View.VISIBLE : View.GONE);
                activity.tvTagOncePieceShipping.setVisibility(goodsBean.isYjdf() ? View.VISIBLE : View.GONE);
                activity.tvStock.setText(String.format("库存量%d件", goodsBean.getStock()));

                // An empty or null description leaves tvContent untouched.
                if (!TextUtils.isEmpty(goodsBean.getGoodsDesc())) {
                    // Configure the rich text for the description, then render it into tvContent
                    RichTextConfig.RichTextConfigBuild config = RichText.fromHtml(goodsBean.getGoodsDesc());
                    config.type(RichType.html);
                    config.autoFix(true);
                    config.autoPlay(true);
                    config.showBorder(false);
                    config.borderColor(Color.RED);
                    config.borderSize(1.0F);
                    config.borderRadius(15.0F);
                    config.scaleType(ImageHolder.ScaleType.fit_center);
                    // Description images pass through GoodsDescImageHandler via the fix hook.
                    config.fix(new GoodsDescImageHandler(activity));
                    config.noImage(false);
                    config.resetSize(true);
                    config.clickable(false);
                    config.placeHolder(activity);
                    config.error(activity);
                    config.cache(CacheType.all);
                    // into is the last call and renders into tvContent using every setting made
                    // above.
                    config.into(activity.tvContent);
                }
                break;
            case -1:
                ToastUtils.showShort(goodsEntity.message);
                break;
            case 999:
                ToastUtils.showShort(goodsEntity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                ToastUtils.showLong(goodsEntity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        // The dialog is closed here too, so a failed request doesn't leave the loading indicator
        // up.
        presenter.view.dismissDialog();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));

        Log.e(GoodsDetailObserver.class.toString(), e.getMessage() + "");
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        if (manager.disposables.get("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL") == null) {
            manager.disposables.put("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL", d);
        }
    }
}
