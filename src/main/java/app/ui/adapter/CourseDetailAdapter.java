package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.CourseDetailEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, d_2> {
    public CourseDetailAdapter(int layoutResId, @Nullable List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, CourseDetailEntity.CourseDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The thumbnail URL joins the fixed image host and the item's relative thumb path, shown
        // in the iv_course slot.
        c.h.a.c_2.d(mContext)
                .a_6("http://images.example/app/" + item.getThumb())
                .b_5(R.mipmap.ic_empty)
                .a_7(R.mipmap.ic_empty)
                .a((RoundedImageView) helper.getView(R.id.iv_course));
    }
}
