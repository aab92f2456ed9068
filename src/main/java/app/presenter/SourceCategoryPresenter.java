/*
 * Requests the goods-supply category tree for a parent id and turns it into a flat list of grouped
 * items for SourceFragment's linkage view, which is then shown in grid mode. The request runs on
 * an IO thread, and results arrive on the main thread. A 200 response with a body marks the
 * fragment as inflated and initialises the linkage with the items, a ContextHolder and a
 * CategoryClickHandler. Code -1 and unknown codes toast the server message, and 999 also calls
 * ActivityUtil.reLogin with the fragment's activity.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.ElemeGroupedItem;
import com.syvodor.quickstores.business.view.SourceFragment;
import com.syvodor.quickstores.network.entity.CategoryEntity;

import app.util.JsonUtils;
import app.mvp.presenter.BasePresenter;
import app.network.api.ConfigApi;
import app.rx.DisposableManager;
import app.ui.adapter.CategoryClickHandler;
import app.ui.adapter.ContextHolder;
import app.util.ActivityUtil;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景描述：给SourceFragment提供数据，及其它后台业务逻辑层面的功能处理
 */
public class SourceCategoryPresenter extends BasePresenter<SourceFragment> {

    public final ConfigApi model = new ConfigApi();

    /**
     * The parent id is passed straight through to the category list request. The result is only
     * rendered when the response code is 200 and the body is not null.
     */
    public void loadCategories(int parentId) {
        model.service.getCategories("https://api.store.example/api/goodsSupply/category/list", parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // Only the first disposable for this key is stored while an entry remains under
                // it.
                if (manager.disposables.get("SOURCE_FRAGMENT_GET_CATEGORY") == null) {
                    manager.disposables.put("SOURCE_FRAGMENT_GET_CATEGORY", d);
                }
            }

            @Override
            public void onNext(CategoryEntity categoryEntity) {
                switch (categoryEntity.code) {
                    case 200:
                        // If the fragment is already destroyed when a 200 response arrives, the
                        // view is left untouched.
                        if (ActivityUtil.isDestroyed(view)) {
                            return;
                        }
                        SourceFragment fragment = view;
                        List<CategoryEntity.CategoryBean> body = categoryEntity.body;
                        if (body != null) {
                            fragment.inflated = true;
                            // Flattening keeps the server's order. Each parent adds one header
                            // item with its name, then one item per child carrying the child's
                            // name, the parent's name, the image URL and the id. For example,
                            // parents A (children a1, a2) and B (child b1) give header A, a1, a2,
                            // header B, b1.
                            ArrayList items = new ArrayList<>();
                            for (CategoryEntity.CategoryBean bean : body) {
                                items.add(new ElemeGroupedItem(true, bean.getCategoryName()));
                                for (CategoryEntity.CategoryBean son : bean.getSonList()) {
                                    items.add(new ElemeGroupedItem(new ElemeGroupedItem.ItemInfo(son.getCategoryName(),
                                            bean.getCategoryName(), son.getCategoryImgUrl(), son.getId())));
                                }
                            }
                            ContextHolder primaryConfig = new ContextHolder();
                            CategoryClickHandler secondaryConfig = new CategoryClickHandler();
                            // The item list is fully built before init receives it, and grid mode
                            // is set afterwards on the initialised linkage.
                            fragment.linkage.init(items, primaryConfig, secondaryConfig);
                            fragment.linkage.setGridMode(true);
                        }
                        break;
                    case -1:
                        com.blankj.utilcode.util.ToastUtils.showShort(categoryEntity.message);
                        break;
                    case 999:
                        com.blankj.utilcode.util.ToastUtils.showShort(categoryEntity.message);
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        com.blankj.utilcode.util.ToastUtils.showLong(categoryEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                // On error, a fixed network-error toast is shown and the throwable is logged; the
                // linkage keeps whatever it showed before.
                com.blankj.utilcode.util.ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
