package app.business.goods.listener;

import com.zzhoujay.richtext.callback.ImageFixCallback;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;

/**
 * Implements ImageFixCallback with no members; the activity argument is not kept.
 */
public class GoodsDetailCallback implements ImageFixCallback {
   public GoodsDetailCallback(GoodsDetailActivity activity) {
    }
}
