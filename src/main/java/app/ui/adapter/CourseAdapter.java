/*
 * Binds course types into rows. The type name goes into the title, and GlideApp loads the icon
 * from the image host plus the item's icon path. An empty-state image shows while the icon loads
 * and when it fails. No crop is requested, unlike the goods adapters.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.CourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getTypeName());
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.getIconUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((RoundedImageView) helper.getView(R.id.iv_course));
    }
}
