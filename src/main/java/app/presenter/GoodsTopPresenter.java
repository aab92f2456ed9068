/*
 * Loads paged goods for the top goods screen through GoodsListApi, passing page, a fixed page size
 * of 10, keywords and a numeric sort value together with an observer. Results fill the activity's
 * goodsList, which is cleared when the activity's page field is 1 and advanced after each
 * non-empty page. The loading dialog and both refresh states are closed on success and on failure.
 * Non-200 codes toast the server message, and 999 also calls reLogin.
 */
package app.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.mvp.presenter.BasePresenter;
import app.network.api.GoodsListApi;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsTopActivity;
import com.syvodor.quickstores.network.entity.GoodsListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GoodsTopPresenter extends BasePresenter<GoodsTopActivity> {

    public final GoodsListApi model;

    public GoodsTopPresenter() {
        this.model = new GoodsListApi();
    }

    public void loadGoods(int pageIndex, String keyWords, int orderFieldValue) {
        // A destroyed activity gets no loading indicator and no request.
        if (ActivityUtil.isDestroyed(view)) {
            return;
        }

        view.showLoading();

        Observer<GoodsListEntity> observer = new Observer<GoodsListEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GoodsListEntity goodsListEntity) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }

                view.dismissDialog();
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();

                switch (goodsListEntity.code) {
                    case 200:
                        GoodsTopActivity activity = view;
                        GoodsListEntity.GoodsListBean body = goodsListEntity.getBody();

                        // The activity's page field, not the pageIndex argument, decides whether
                        // the list is cleared.
                        if (activity.page == 1) {
                            activity.goodsList.clear();
                        }

                        if (body != null && body.getList().size() > 0) {
                            activity.goodsList.addAll(body.getList());
                            // Advances only for a non-empty page; if page is 3 and the response is
                            // empty, it stays 3.
                            activity.page++;
                        }
                        activity.adapter.notifyDataSetChanged();
                        break;
                    case -1:
                        ToastUtils.showShort(goodsListEntity.message);
                        break;
                    case 999:
                        ToastUtils.showShort(goodsListEntity.message);
                        ActivityUtil.reLogin(view);
                        break;
                    default:
                        ToastUtils.showLong(goodsListEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }

                view.dismissDialog();
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();
                ToastUtils.showLong(view.getString(R.string.network_error));

                Log.e(getClass().toString(), e.getMessage() + "");
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // Only the first disposable is kept under this key while the entry is occupied.
                if (manager.disposables.get("GOODS_TOP_ACTIVITY_GET_GOODS") == null) {
                    manager.disposables.put("GOODS_TOP_ACTIVITY_GET_GOODS", d);
                }
            }
        };

        // The observer is handed to GoodsListApi, which makes the request with these values.
        model.getGoodsList(pageIndex, 10, keyWords, orderFieldValue, observer);
    }
}
