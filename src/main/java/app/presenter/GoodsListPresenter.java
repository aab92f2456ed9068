/*
 * Drives the goods list screen with two requests. loadOrderTypes fetches the sort options for one
 * filter type and rebuilds the matching radio group from them; loadGoods posts a JSON page query
 * and appends results to the activity's goodsList, clearing it first when the activity's pageIndex
 * is 1. Both run the request on the io scheduler and handle results on the main thread. Codes are
 * handled alike: 200 updates the screen, others toast the message, and 999 also calls reLogin.
 */
package app.presenter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.mvp.presenter.BasePresenter;
import app.network.api.ConfigApi;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsActivity;
import com.syvodor.quickstores.network.entity.GoodsListEntity;
import com.syvodor.quickstores.network.entity.OrderTypeEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsListPresenter extends BasePresenter<GoodsActivity> {

    public final ConfigApi model;

    public GoodsListPresenter() {
        this.model = new ConfigApi();
    }

    /**
     * type selects both the server filter and the group to rebuild; for values other than 1, 2 or
     * 3 the request runs but nothing is shown.
     */
    public void loadOrderTypes(int type) {
        Observer<OrderTypeEntity> observer = new Observer<OrderTypeEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OrderTypeEntity typeEntity) {
                switch (typeEntity.code) {
                    case 200:
                        // The destroyed check covers only success; toasts for other codes still
                        // run.
                        if (!ActivityUtil.isDestroyed(view)) {
                            GoodsActivity activity = view;
                            // Captured from the method argument, so each response rebuilds the
                            // group it was requested for even when several types load at once.
                            int filterType = type;
                            List<OrderTypeEntity.OrderTypeBean> list = typeEntity.body;

                            if (filterType == 1) {   // 综合排序
                                // Old buttons are removed first, so loading the same type again
                                // replaces the options instead of duplicating them.
                                activity.rgSynthesize.removeAllViews();

                                for (OrderTypeEntity.OrderTypeBean bean : list) {
                                    // Inflated with no parent, so the layout params are set by
                                    // hand below.
                                    RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_goods_filter, null);
                                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    radioButton.setLayoutParams(layoutParams);
                                    radioButton.setText(bean.getName());
                                    // The tag carries the option's value and the text its name, so
                                    // the value can be read back from a checked button.
                                    radioButton.setTag(bean.getValue());
                                    activity.rgSynthesize.addView(radioButton);
                                }
                            } else if (filterType == 2) {// 销量
                                activity.rgSalesVolume.removeAllViews();

                                for (OrderTypeEntity.OrderTypeBean bean : list) {
                                    RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_goods_filter, null);
                                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    radioButton.setLayoutParams(layoutParams);
                                    radioButton.setText(bean.getName());
                                    radioButton.setTag(bean.getValue());
                                    activity.rgSalesVolume.addView(radioButton);
                                }
                            } else if (filterType == 3) {// 价格
                                activity.rgPrice.removeAllViews();

                                for (OrderTypeEntity.OrderTypeBean bean : list) {
                                    RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_goods_filter, null);
                                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    radioButton.setLayoutParams(layoutParams);
                                    radioButton.setText(bean.getName());
                                    radioButton.setTag(bean.getValue());
                                    activity.rgPrice.addView(radioButton);
                                }
                            }
                        }
                        break;
                    case -1:
                        ToastUtils.showShort(typeEntity.message);
                        break;
                    case 999:
                        ToastUtils.showShort(typeEntity.message);
                        ActivityUtil.reLogin(view);
                        break;
                    default:
                        ToastUtils.showLong(typeEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                ToastUtils.showLong(view.getString(R.string.network_error));

                Log.e(getClass().toString(), e.getMessage() + "");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The key includes type, so each filter type registers its subscription under its
                // own entry.
                DisposableManager.getInstance().add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES" + type, d);
            }
        };

        // subscribeOn runs the request off the main thread and observeOn delivers the callbacks
        // back onto it.
        model.service.getOrderTypes("https://api.shop.example/api/goodsSupply/filterConfig/list", type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The pageIndex argument is what the server receives; clearing and advancing below use the
     * activity's pageIndex field instead.
     */
    public void loadGoods(int pageIndex, int categoryId, String keyWords, int orderType, String orderFieldValue) {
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

                // Refresh and load-more are both finished, whichever one started this request.
                view.dismissDialog();
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();

                switch (goodsListEntity.code) {
                    case 200:
                        GoodsActivity activity = view;
                        GoodsListEntity.GoodsListBean body = goodsListEntity.getBody();

                        // Page 1 means a fresh list, so old items are dropped before the new page
                        // is added.
                        if (activity.pageIndex == 1) {
                            activity.goodsList.clear();
                        }

                        // The counter advances only when items came back; after pages 1 and 2 load
                        // it reads 3, and an empty page leaves it unchanged.
                        if (body != null && body.getList().size() > 0) {
                            activity.goodsList.addAll(body.getList());
                            activity.pageIndex++;
                        }
                        // Notified even when nothing was added, which also redraws the list after
                        // a page-1 clear.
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

                // The dialog and both refresh states are closed on failure too, so the list
                // controls become usable again.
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
                if (manager.disposables.get("GOODS_ACTIVITY_GET_GOODS") == null) {
                    manager.disposables.put("GOODS_ACTIVITY_GET_GOODS", d);
                }
            }
        };

        HashMap map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 10.
        map.put("pageSize", 10);
        // A categoryId of 0 is put in as null instead of 0.
        map.put("categoryId", categoryId != 0 ? Integer.valueOf(categoryId) : null);
        map.put("keyWords", keyWords);
        map.put("orderType", orderType);
        map.put("orderFieldValue", orderFieldValue);
        // The map becomes a JSON object body sent with a JSON UTF-8 content type.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        model.service.postGoodsListBody("https://api.shop.example/api/goodsSupply/info/list", requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
