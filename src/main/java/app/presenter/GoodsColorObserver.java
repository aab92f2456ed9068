/*
 * Receives the color-list response for the goods detail screen and, on code 200, fills the
 * activity's labelsView with the returned colors and sets a click listener over the same list.
 * Other codes only toast the server message, and 999 also calls reLogin on the view. The activity
 * is read through presenter.view, and the subscription is recorded in DisposableManager under a
 * fixed key.
 */
package app.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.business.goods.listener.ColorNameLabelConverter;
import app.business.goods.listener.GoodsLabelClickListener;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.ColorEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsColorObserver implements Observer<ColorEntity> {

    public final GoodsDetailPresenter presenter;

    public GoodsColorObserver(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(ColorEntity colorEntity) {
        switch (colorEntity.code) {
            case 200:
                // The destroyed check guards only the success branch; toasts for other codes still
                // show after the activity is gone.
                if (!ActivityUtil.isDestroyed(presenter.view)) {
                    GoodsDetailActivity activity = presenter.view;
                    List list = colorEntity.body;

                    if (list != null) {
                        // The converter and the click listener are both given this same list
                        // instance.
                        activity.labelsView.setLabels(list, new ColorNameLabelConverter(activity));
                        activity.labelsView.setOnLabelClickListener(
                                new GoodsLabelClickListener(activity, list));
                    }
                }
                break;
            case -1:
                ToastUtils.showShort(colorEntity.message);
                break;
            case 999:
                ToastUtils.showShort(colorEntity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                ToastUtils.showLong(colorEntity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));

        // Appending an empty string turns a null message into the text "null" instead of passing
        // null.
        Log.e(GoodsColorObserver.class.toString(), e.getMessage() + "");
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Only the first disposable is stored; while the key already holds one, later
        // subscriptions are not recorded.
        if (manager.disposables.get("GOODS_DETAIL_ACTIVITY_GET_GOODS_COLORS") == null) {
            manager.disposables.put("GOODS_DETAIL_ACTIVITY_GET_GOODS_COLORS", d);
        }
    }
}
