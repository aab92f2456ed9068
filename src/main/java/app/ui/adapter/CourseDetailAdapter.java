/*
 * Binds course detail entries into rows. Each row shows its title and a thumbnail that GlideApp
 * loads from the fixed image host plus the item's thumb path. ic_empty shows while the thumbnail
 * loads and when it fails. The row reuses CourseAdapter's iv_course view id, and no scaling option
 * is set on the request.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.CourseDetailEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, BaseViewHolder> {
    public CourseDetailAdapter(int layoutResId, @Nullable List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailEntity.CourseDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The image view is cast to RoundedImageView, so the row layout must use that type for
        // iv_course.
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.getThumb())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((RoundedImageView) helper.getView(R.id.iv_course));
    }
}
