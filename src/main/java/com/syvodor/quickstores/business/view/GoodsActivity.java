/*
 * Goods list screen that loads pages of goods for a category id or a typed keyword, and fetches
 * three sets of sort options in initView. Three header labels toggle three RadioGroups of options,
 * with at most one shown at a time, and the search button collapses them and reloads from page 1.
 * The current page, sort order, sort key and selected tab are kept in public fields shared with
 * the refresh, load-more, item-click and option listeners, each of which receives this activity,
 * and every goods request to GoodsListPresenter reads its arguments from these fields.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.ui.adapter.GoodsAdapter;
import app.business.goods.listener.FilterCheckedChangeListener;
import app.business.goods.listener.GoodsItemClickListener;
import app.business.goods.listener.GoodsLoadMoreListener;
import app.business.goods.listener.GoodsRefreshListener;
import app.business.goods.listener.PriceSortListener;
import app.business.goods.listener.SalesVolumeSortListener;
import app.presenter.GoodsListPresenter;
import app.util.JsonUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.GoodsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源商品列表：按分类（CATEGORY_ID）或关键字搜索，综合 / 销量 / 价格排序
 */
public class GoodsActivity extends BaseActivity {
    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.rg_synthesize)
    public RadioGroup rgSynthesize;
    @BindView(R.id.rg_sales_volume)
    public RadioGroup rgSalesVolume;
    @BindView(R.id.rg_price)
    public RadioGroup rgPrice;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;
    public int categoryId;
    /**
     * Search resets this to 1; every load passes whatever value is stored when it is requested.
     */
    public int pageIndex = 1;
    //排序方式：1 综合，2 销量，3 价格
    public int sortOrder = 1;
    //所选排序项的值
    public String sortKey;
    //当前排序标签：0 综合，1 销量，2 价格
    public int selectedTabIndex = 0;
    public List<GoodsBean> goodsList;
    public GoodsAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("GOODS_ACTIVITY_GET_GOODS");
        tags.add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES1");
        tags.add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES2");
        tags.add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES3");
        return tags;
    }

    @Override
    public void initView() {
        //分类ID，搜索进入时为0
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        // Shared with GoodsAdapter, so it has to be changed in place rather than replaced.
        goodsList = new ArrayList<>();
        adapter = new GoodsAdapter(R.layout.item_goods, goodsList);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoodsItemClickListener(this));
        refreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new GoodsLoadMoreListener(this));
        //排序选项
        rgSynthesize.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
        rgSalesVolume.setOnCheckedChangeListener(new PriceSortListener(this));
        rgPrice.setOnCheckedChangeListener(new SalesVolumeSortListener(this));
        // The cast holds because createPresenter returns a GoodsListPresenter.
        GoodsListPresenter goodsListPresenter = (GoodsListPresenter) presenter;
        // One request for each sort kind, 1 to 3, matching the three
        // GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES tags subscribed above.
        goodsListPresenter.loadOrderTypes(1);
        goodsListPresenter.loadOrderTypes(2);
        goodsListPresenter.loadOrderTypes(3);
        // The first load uses page 1, the category from the intent, the keyword field as it is at
        // creation, sort order 1 and a null sort key.
        goodsListPresenter.loadGoods(pageIndex, categoryId, JsonUtils.getText(etKeywords), sortOrder, sortKey);
    }

    /**
     * 收起所有排序选项
     */
    public void resetTabs() {
        rgSynthesize.setVisibility(View.GONE);
        rgSalesVolume.setVisibility(View.GONE);
        rgPrice.setVisibility(View.GONE);
    }

    /**
     * 展开第 index 个排序标签的选项，再点一次收起
     */
    public void showTab(int index, RadioGroup group) {
        // Visibility is read before resetTabs hides everything, so a second tap on the same label
        // leaves every group closed. Example: with price open, tapping price gives shown true, so
        // all groups hide and none reopens; tapping sales instead finds its group hidden, so only
        // that group opens.
        boolean shown = group.getVisibility() == View.VISIBLE;
        resetTabs();
        // Recorded even when the tap closes the group.
        selectedTabIndex = index;
        if (!shown) {
            group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife attaches this method only to the five listed ids.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_synthesize, R.id.tv_sales_volume, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://搜索
                // Closes any open sort group before searching.
                resetTabs();
                // Search always restarts at page 1, keeping the current category, sort order and
                // sort key and reading the keyword field anew.
                pageIndex = 1;
                ((GoodsListPresenter) presenter).loadGoods(pageIndex, categoryId, JsonUtils.getText(etKeywords), sortOrder, sortKey);
                break;
            case R.id.tv_synthesize:
                showTab(0, rgSynthesize);
                break;
            case R.id.tv_sales_volume:
                showTab(1, rgSalesVolume);
                break;
            case R.id.tv_price:
                showTab(2, rgPrice);
                break;
        }
    }
}
