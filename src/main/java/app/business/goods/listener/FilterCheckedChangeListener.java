/*
 * Radio-group listener for the goods list filter. Only while tab index 0 is selected, a change
 * resets the tabs and clears the sales-volume and price groups. It then restarts at page 1 with
 * sort order 1, takes the checked button's tag as the sort key, and asks the presenter to load
 * goods with the typed keyword.
 */
package app.business.goods.listener;

import android.view.View;
import android.widget.RadioGroup;

import com.syvodor.quickstores.business.view.GoodsActivity;

import app.presenter.GoodsListPresenter;

public class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final GoodsActivity activity;

    public FilterCheckedChangeListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.selectedTabIndex == 0) {
            activity.resetTabs();
            activity.rgSalesVolume.clearCheck();
            activity.rgPrice.clearCheck();
            activity.sortOrder = 1;
            activity.pageIndex = 1;
            View radioButton = group.findViewById(checkedId);
            activity.sortKey = String.valueOf(radioButton.getTag());
            String keyword = activity.etKeywords.getText().toString();
            ((GoodsListPresenter) activity.presenter).loadGoods(activity.pageIndex, activity.categoryId, keyword, activity.sortOrder, activity.sortKey);
        }
    }
}
