/*
 * Handles taps on home-screen category tiles. A category with id 0 switches the main activity to
 * tab index 1 instead of opening a screen. Any other id opens the goods list with that id passed
 * as "CATEGORY_ID".
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.GoodsActivity;
import com.syvodor.quickstores.business.view.HomeFragment;
import com.syvodor.quickstores.business.view.MainActivity;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;

public class HomeCategoryClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HomeFragment fragment;

    public HomeCategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeCategoryEntity.HomeCategoryBean item = (HomeCategoryEntity.HomeCategoryBean) adapter.getItem(position);
        if (item.getId() == 0) {
            // The cast assumes the fragment's host is MainActivity; any other host throws
            // ClassCastException.
            MainActivity activity = (MainActivity) fragment.activity;
            activity.selectTab(1);
        } else {
            Intent intent = new Intent(fragment.activity, GoodsActivity.class);
            intent.putExtra("CATEGORY_ID", item.getId());
            fragment.startActivity(intent);
        }
    }
}
