package app.presenter;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import c.d.a.a.q_2;
import c.h.a.ActivityUtil;
import c.w.d.q7.e1;

import app.business.goods.listener.GoodsDescImageHandler;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.syvodor.quickstores.network.entity.GoodsEntity;
import com.zzhoujay.richtext.ImageHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Receives the goods-detail response and fills the detail screen: banner, cover image, price,
 * tags, stock and the rich-text description.
 */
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
        // Bail out before touching any view, since the response can arrive after the screen has
        // been closed.
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }

        presenter.view.dismissDialog();

        // Status codes: 200 renders, -1 shows the server message, 999 shows it and forces a new
        // login, anything else shows it through the other toast call.
        switch (goodsEntity.code) {
            case 200:
                GoodsDetailActivity activity = presenter.view;
                GoodsBean goodsBean = goodsEntity.body;

                // A 200 with no body only dismisses the dialog and leaves the screen unfilled.
                if (goodsBean == null) {
                    break;
                }

                ArrayList<Object> images = new ArrayList<>();

                // With no image list the banner falls back to the single small image, so the
                // counter always reads "/1" rather than "/0".
                if (goodsBean.getImageList() != null && goodsBean.getImageList().size() > 0) {
                    for (String url : goodsBean.getImageList()) {
                        images.add("http://res.shop.example/app/" + url);
                    }

                    // Only the total is written here, e.g. "/3" for three images; the
                    // current-position digits are set elsewhere.
                    activity.tvBannerCount.setText(new StringBuilder().append("/").append(goodsBean.getImageList().size()));
                } else {
                    activity.tvBannerCount.setText("/1");
                    images.add("http://res.shop.example/app/" + goodsBean.getGoodsSamllImgUrl());
                }

                ActivityUtil.with(presenter.view)
                        .load("http://res.shop.example/app/" + goodsBean.getGoodsSamllImgUrl())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .centerCrop()
                        .into(presenter.view.rivGoodsImg);

                activity.mBanner.setImages(images).start();
                activity.tvGoodsName.setText(goodsBean.getGoodsName());

                // Price is split at the decimal point so the whole part and the ".xx" part can be
                // styled separately, e.g. 12.5 gives "12" and ".50".
                String price = String.format("%.2f", goodsBean.getPurchasePrice());
                // This relies on the default locale using '.' as the separator; with ',' indexOf
                // returns -1 and substring throws.
                String yuan = price.substring(0, price.indexOf('.'));
                String jiao = price.substring(price.indexOf('.'));

                activity.tvGoodsMoney.setText(yuan);
                activity.tvGoodsMoney1.setText(yuan);
                activity.tvGoodsMoneyDot.setText(jiao);
                activity.tvGoodsMoneyDot1.setText(jiao);

                activity.tvSaltPrice.setText(String.format("零售价：￥%.2f", goodsBean.getMarkerPrice()));
                // setFlags replaces all existing paint flags rather than adding the strike-through
                // to them.
                activity.tvSaltPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                activity.tvTagSelf.setVisibility(goodsBean.isZiYing() ? View.VISIBLE : View.GONE);
                activity.tvTagHot.setVisibility(goodsBean.isHot() ? View.VISIBLE : View.GONE);
                activity.tvTagNew.setVisibility(goodsBean.isNew() ? View.VISIBLE : View.GONE);
                activity.tvTagFreeShipping.setVisibility(goodsBean.isBaoYou() ? View.VISIBLE : View.GONE);
                activity.tvTagOncePieceShipping.setVisibility(goodsBean.isYjdf() ? View.VISIBLE : View.GONE);
                activity.tvStock.setText(String.format("库存量%d件", goodsBean.getStock()));

                // The description is rendered only when non-empty; otherwise tvContent keeps
                // whatever text it already had.
                if (!TextUtils.isEmpty(goodsBean.getGoodsDesc())) {
                    // Configure the rich text for the description, then render it into tvContent
                    c.x.b.e_2.b_2 config = c.x.b.d_2.c(goodsBean.getGoodsDesc());
                    config.b = c.x.b.g_2.html;
                    config.c_4 = true;
                    config.q = true;
                    c.x.b.j.a_2 border = config.u;
                    border.a = false;
                    border.c = -65536;
                    border.b = 1.0F;
                    border.d = 15.0F;
                    config.r = ImageHolder.a_2.fit_center;
                    config.f = new GoodsDescImageHandler(activity);
                    config.h = false;
                    config.d = true;
                    config.i = -1;
                    config.y = activity;
                    config.z = activity;
                    config.e = c.x.b.a_2.all;
                    TextView tvContent = activity.tvContent;
                    // A downloader is chosen only while the default handler is in place and no
                    // downloader has been set yet.
                    if (config.n == null) {
                        config.n = new c.x.b.m.h_2();
                    }
                    // Prefer the OkHttp image downloader when it can be loaded, else the default one
                    if (config.n instanceof c.x.b.m.h_2 && config.x == null) {
                        try {
                            // The OkHttp downloader is looked up by name, so a missing class lands
                            // in the catch and the default downloader is used instead.
                            Class<?> downloaderClass = Class.forName("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader");
                            c.x.b.m.j_2 downloader = (c.x.b.m.j_2) c.x.b.d_2.d("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader");
                            if (downloader == null) {
                                downloader = (c.x.b.m.j_2) downloaderClass.newInstance();
                                // Created downloaders are cached under their class name so later
                                // descriptions reuse the same instance.
                                c.x.b.d_2.a("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader", downloader);
                            }
                            config.x = downloader;
                        } catch (Exception ex) {
                            c.x.b.m.f_2 defaultDownloader = (c.x.b.m.f_2) c.x.b.d_2.d(c.x.b.m.f_2.a);
                            if (defaultDownloader == null) {
                                defaultDownloader = new c.x.b.m.f_2();
                                c.x.b.d_2.a(c.x.b.m.f_2.a, defaultDownloader);
                            }
                            config.x = defaultDownloader;
                        }
                    }
                    c.x.b.d_2 richText = new c.x.b.d_2(new c.x.b.e_2(config, null), tvContent);
                    // The rich-text object is registered under the tag held in config.p through a
                    // weak reference, so registration does not keep it alive; the tag is then
                    // cleared.
                    WeakReference<Object> tagRef = config.p;
                    if (tagRef != null) {
                        Object tag = tagRef.get();
                        c.x.b.f_2 manager = c.x.b.f_2.b_2.a;
                        HashSet set = manager.b.get(tag);
                        if (set == null) {
                            set = new HashSet<>();
                            manager.b.put(tag, set);
                        }
                        set.add(new WeakReference<>(richText));
                    }
                    config.p = null;
                    // The TextView is held weakly and may already be gone, in which case only a
                    // log line is written.
                    TextView textView = richText.d.get();
                    if (textView == null) {
                        e1.c("RichText", "generateAndSet textView is recycle");
                    } else if (richText.e.v) {
                        textView.setText(richText.a());
                        c.x.b.i.b_2 callback = richText.e.r;
                        if (callback != null) {
                            callback.a(false);
                        }
                    } else {
                        AsyncTask<Void, Void, CharSequence> task = new c.x.b.d_2.b_2(richText, textView);
                        if (richText.e.u) {
                            task.execute(new Void[0]);
                        } else {
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    }
                }
                break;
            case -1:
                q_2.a(goodsEntity.message);
                break;
            case 999:
                q_2.a(goodsEntity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                q_2.b(goodsEntity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        q_2.b(presenter.view.getString(R.string.network_error));

        String tag = GoodsDetailObserver.class.toString();
        Log.e(tag, e.getMessage() + "");
    }

    /**
     * Only the first disposable stored under this key is kept; later subscriptions are not stored
     * while an entry exists.
     */
    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        if (manager.disposables.get("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL") == null) {
            manager.disposables.put("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL", d);
        }
    }
}
