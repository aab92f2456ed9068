/*
 * Goods list adapter. BaseListAdapter.getView casts itself to this type, so goods lists must use
 * it.
 */
package app.ui.adapter;

import android.content.Context;

import com.syvodor.quickstores.network.entity.GoodsBean;

import java.util.List;

public class GoodsListAdapter extends BaseListAdapter<GoodsBean> {

    public GoodsListAdapter(Context context, List<GoodsBean> items, int layoutId) {
        super(context, items, layoutId);
    }
}
