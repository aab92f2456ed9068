/*
 * Label-click callback for the goods detail screen that keeps the screen and the label list it was
 * built with. Its click method has an empty body, so label taps run no code here.
 */
package app.business.goods.listener;

import android.widget.TextView;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.donkingliang.labels.LabelsView;

import java.util.List;

public class GoodsLabelClickListener implements LabelsView.OnLabelClickListener {
    public final GoodsDetailActivity activity;
    public final List labels;

    public GoodsLabelClickListener(GoodsDetailActivity activity, List labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
    }
}
