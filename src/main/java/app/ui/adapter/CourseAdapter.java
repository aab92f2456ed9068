package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.CourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, d_2> {
    public CourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getTypeName());
        // The icon URL is the fixed image host followed by the item's relative icon path.
        c.h.a.c_2.d(mContext)
                .a_6("http://images.example/app/" + item.getIconUrl())
                .b_5(R.mipmap.ic_empty)
                .a_7(R.mipmap.ic_empty)
                .a((RoundedImageView) helper.getView(R.id.iv_course));
    }
}
