package app.business.goods.listener;

import c.x.b.i.d_2;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;

/**
 * Implements d_2 with no members; the activity argument is not kept.
 */
public class GoodsDetailCallback implements d_2 {
   public GoodsDetailCallback(GoodsDetailActivity activity) {
    }
}
