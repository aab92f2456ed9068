package app.business.goods.listener;

import android.view.View;
import android.widget.RadioGroup;

import app.util.JsonUtils;
import app.presenter.GoodsListPresenter;

import com.syvodor.quickstores.business.view.GoodsActivity;

/**
 * Despite its name, listens on the price sort group and reloads the goods list by price, but only
 * while tab 2 is selected.
 */
public class SalesVolumeSortListener implements RadioGroup.OnCheckedChangeListener{
    public final GoodsActivity activity;

    public SalesVolumeSortListener(GoodsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab guard stops the clearCheck calls below from making the other sort listeners
        // start their own loads.
        if (activity.selectedTabIndex == 2) {
            activity.resetTabs();
            activity.rgSynthesize.clearCheck();
            activity.rgSalesVolume.clearCheck();
            // Sort order 3 marks price sorting, and the page resets to 1 so results restart from
            // the top.
            activity.sortOrder = 3;
            activity.pageIndex = 1;
            // the checked button's tag holds the sort key
            View view = group.findViewById(checkedId);
            activity.sortKey = String.valueOf(view.getTag());
            String keywords = JsonUtils.getText(activity.etKeywords);
            ((GoodsListPresenter)activity.presenter).loadGoods(activity.pageIndex, activity.categoryId,
                    keywords, activity.sortOrder, activity.sortKey);
        }
    }
}
