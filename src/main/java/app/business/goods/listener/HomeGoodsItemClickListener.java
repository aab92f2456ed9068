/*
 * Opens the goods detail screen for a tapped entry in the home goods list, which is a plain
 * AdapterView. The goods id is passed in the "GOODS_ID" extra.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.business.view.HomeFragment;
import com.syvodor.quickstores.network.entity.GoodsBean;

public class HomeGoodsItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public HomeGoodsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fragment.goodsBeans directly, so that list must keep the same order
        // as the adapter's rows.
        GoodsBean item = fragment.goodsBeans.get(position);
        Intent intent = new Intent(fragment.activity, GoodsDetailActivity.class);
        intent.putExtra("GOODS_ID", item.getId());
        fragment.startActivity(intent);
    }
}
