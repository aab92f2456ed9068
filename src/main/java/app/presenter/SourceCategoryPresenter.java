package app.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.ElemeGroupedItem;
import com.syvodor.quickstores.business.view.SourceFragment;
import com.syvodor.quickstores.network.entity.CategoryEntity;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;

import app.log.Logger;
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
import java.util.Iterator;
import java.util.List;

/**
 * 情景描述：给SourceFragment提供数据，及其它后台业务逻辑层面的功能处理
 */
public class SourceCategoryPresenter extends BasePresenter<SourceFragment> {

    /**
     * Each presenter instance creates and holds its own ConfigApi.
     */
    public final ConfigApi model = new ConfigApi();

    /**
     * The flag is passed straight through to the category list request. The result is only
     * rendered when the response code is 200 and the body is not null.
     */
    public void loadCategories(int flag) {
        model.api.getCategories("https://api.store.example/api/goodsSupply/category/list", flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // Only the first subscription stored under this key is kept. If an entry already
                // exists, a later call's Disposable is not registered.
                if (manager.disposables.get("SOURCE_FRAGMENT_GET_CATEGORY") == null) {
                    manager.disposables.put("SOURCE_FRAGMENT_GET_CATEGORY", d);
                }
            }

            @Override
            public void onNext(CategoryEntity categoryEntity) {
                switch (categoryEntity.code) {
                    case 200:
                        // The response can arrive after the fragment is gone, so views are not
                        // touched in that case.
                        if (ActivityUtil.isDestroyed((Fragment) view)) {
                            return;
                        }
                        SourceFragment fragment = view;
                        List<CategoryEntity.CategoryBean> body = categoryEntity.body;
                        if (body != null) {
                            // This is set before the list is built, so it is true even when the
                            // body is an empty list.
                            fragment.categoryLoaded = true;
                            // each category becomes a header followed by its sub categories
                            ArrayList items = new ArrayList<>();
                            // Each category becomes a header followed by its sub categories. For
                            // example, two categories with 3 and 2 sub categories give 7 items:
                            // header, 3 items, header, 2 items.
                            for (CategoryEntity.CategoryBean bean : body) {
                                items.add(new ElemeGroupedItem(true, bean.getCategoryName()));
                                for (CategoryEntity.CategoryBean son : bean.getSonList()) {
                                    items.add(new ElemeGroupedItem(new ElemeGroupedItem.ItemInfo(son.getCategoryName(),
                                            bean.getCategoryName(), son.getCategoryImgUrl(), son.getId())));
                                }
                            }
                            LinkageRecyclerView linkage = fragment.linkage;
                            CategoryClickHandler primaryConfig = new CategoryClickHandler();
                            ContextHolder secondaryConfig = new ContextHolder();
                            linkage.e = new c.n.a.c.b_2(linkage.i, primaryConfig, new c.n.a.a_2(linkage));
                            LinearLayoutManager primaryLayoutManager = linkage.p =
                                    new LinearLayoutManager(linkage.getContext(), 1, false);
                            linkage.b.setLayoutManager(primaryLayoutManager);
                            linkage.b.setAdapter(linkage.e);
                            linkage.f = new c.n.a.c.c_2<>(linkage.j, secondaryConfig);
                            linkage.a();
                            linkage.c.setAdapter(linkage.f);
                            // The new items are stored only after the secondary adapter has been
                            // constructed and attached.
                            linkage.j = items;
                            ArrayList groupNames = new ArrayList<>();
                            List linkageItems = linkage.j;
                            // This ends up holding the header of the last category, or null when
                            // there are no headers.
                            String lastGroupName = null;
                            if (linkageItems != null && linkageItems.size() > 0) {
                                for (Iterator iterator = linkage.j.iterator(); iterator.hasNext();) {
                                    BaseGroupedItem item = (BaseGroupedItem) iterator.next();
                                    if (item.isHeader) {
                                        groupNames.add(item.header);
                                        lastGroupName = item.header;
                                    }
                                }
                            }
                            // This records the position of every header. In the 7-item example,
                            // positions 0 and 4 are added.
                            if (linkage.j != null) {
                                for (int i = 0; i < linkage.j.size(); i++) {
                                    if (((BaseGroupedItem) linkage.j.get(i)).isHeader) {
                                        linkage.k.add(Integer.valueOf(i));
                                    }
                                }
                            }
                            // The trailing item is appended after the header positions are
                            // collected, so it is never counted as a header. It carries the last
                            // group name. In the example, the list grows to 8 items.
                            DefaultGroupedItem.ItemInfo info = new DefaultGroupedItem.ItemInfo(null, lastGroupName);
                            DefaultGroupedItem lastItem = new DefaultGroupedItem(info);
                            linkage.j.add(lastItem);
                            linkage.i = groupNames;
                            c.n.a.c.b_2 primaryAdapter = linkage.e;
                            // Clearing before adding means a reload replaces the group names
                            // instead of appending to them.
                            primaryAdapter.a.clear();
                            primaryAdapter.a.addAll(groupNames);
                            primaryAdapter.notifyDataSetChanged();
                            c.n.a.c.c_2 secondaryAdapter = linkage.f;
                            List secondaryItems = linkage.j;
                            // The secondary copy includes the trailing item appended above.
                            secondaryAdapter.b.clear();
                            if (secondaryItems != null) {
                                secondaryAdapter.b.addAll(secondaryItems);
                            }
                            secondaryAdapter.notifyDataSetChanged();
                            // The sticky header view is inflated and added only once. Later loads
                            // reuse it.
                            if (linkage.g == null) {
                                c.n.a.d.b_2 config = linkage.f.d;
                                if (config != null) {
                                    ContextHolder headerConfig = (ContextHolder) config;
                                    View headerView = LayoutInflater.from(linkage.a).inflate(R.layout.item_goods_header, null);
                                    linkage.h.addView(headerView);
                                    linkage.g = (TextView) headerView.findViewById(com.kunminx.linkage.R.id.secondary_header);
                                }
                            }
                            // The text is set only when the item at that position is a header.
                            if (((BaseGroupedItem) linkage.j.get(linkage.m)).isHeader) {
                                linkage.g.setText(((BaseGroupedItem) linkage.j.get(linkage.m)).header);
                            }
                            // Every successful load registers one more scroll listener.
                            linkage.c.addOnScrollListener(new c.n.a.b_2(linkage));
                            fragment.linkage.setGridMode(true);
                        }
                        break;
                    case -1:
                        c.d.a.a.q_2.a(categoryEntity.message);
                        break;
                    case 999:
                        c.d.a.a.q_2.a(categoryEntity.message);
                        // Code 999 shows the message and then sends the user to log in again.
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        c.d.a.a.q_2.b(categoryEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing failure shows the generic network error and logs the
                // throwable.
                c.d.a.a.q_2.b(view.getString(R.string.network_error));
                Logger.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
