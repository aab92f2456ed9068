/*
 * Opens the goods detail screen for a tapped item in the top-goods list, sending the item's id
 * under "GOODS_ID". The item is read from the adapter at that position, so the adapter's items
 * must be GoodsBean instances or the cast fails.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.business.view.GoodsTopActivity;
import com.syvodor.quickstores.network.entity.GoodsBean;

public class GoodsTopItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsTopActivity activity;

    public GoodsTopItemClickListener(GoodsTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean item = (GoodsBean) adapter.getItem(position);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("GOODS_ID", item.getId());
        activity.startActivity(intent);
    }
}
