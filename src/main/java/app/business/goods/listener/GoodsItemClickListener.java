/*
 * Opens the goods detail screen for a tapped list row. The adapter item at the tapped position is
 * taken as a goods bean, and its id travels to the detail activity in the intent.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.GoodsActivity;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.GoodsBean;

public class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsActivity activity;

    public GoodsItemClickListener(GoodsActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a GoodsBean; any other item type fails here with
        // a ClassCastException.
        GoodsBean item = (GoodsBean) adapter.getItem(position);
        Intent goodsDetailIntent = new Intent(activity, GoodsDetailActivity.class);
        // The id is sent under the "GOODS_ID" extra key, and the list activity is the context that
        // starts the detail screen.
        goodsDetailIntent.putExtra("GOODS_ID",item.getId());
        activity.startActivity(goodsDetailIntent);
    }
}
