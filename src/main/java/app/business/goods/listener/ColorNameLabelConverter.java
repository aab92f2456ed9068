/*
 * Supplies the text shown on each label of a LabelsView of colour options, taking the display name
 * from the colour bean bound to that label.
 */
package app.business.goods.listener;

import android.widget.TextView;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.ColorEntity;
import com.donkingliang.labels.LabelsView;

public class ColorNameLabelConverter implements LabelsView.LabelTextProvider {
    public ColorNameLabelConverter(GoodsDetailActivity activity) {
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, Object data) {
        // Every data object given to this provider must be a ColorEntity.ColorBean; any other type
        // throws ClassCastException here.
        ColorEntity.ColorBean bean = (ColorEntity.ColorBean) data;
        return bean.getSizeColorName();
    }
}
