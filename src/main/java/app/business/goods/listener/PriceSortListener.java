package app.business.goods.listener;

import android.view.View;
import android.widget.RadioGroup;

import app.util.JsonUtils;
import app.presenter.GoodsListPresenter;

import com.syvodor.quickstores.business.view.GoodsActivity;

/**
 * Despite its name, listens on the sales volume sort group and reloads the goods list sorted by
 * sales volume, but only while the sales volume tab is the selected one.
 */
public class PriceSortListener  implements RadioGroup.OnCheckedChangeListener{
    public final GoodsActivity activity;

    public PriceSortListener(GoodsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing the other groups below fires their listeners too; the tab check keeps those
        // calls from starting extra loads.
        if (activity.selectedTabIndex == 1) {
            activity.resetTabs();
            activity.rgSynthesize.clearCheck();
            activity.rgPrice.clearCheck();
            // Sort order 2 marks sales volume sorting, and the page goes back to 1 so the new
            // order starts from the top.
            activity.sortOrder = 2;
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
