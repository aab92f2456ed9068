package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, d_2> {
    public HomeCategoryAdapter(int layoutResId, @Nullable List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, HomeCategoryEntity.HomeCategoryBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // Id 0 marks the local "more categories" entry. It gets a bundled icon and no network
        // load; other entries load from the image host.
        if (item.getId() == 0) {
            ((RoundedImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_more_categories);
        } else {
            c.h.a.c_2.d(mContext)
                    .a_6("http://images.example/app/" + item.getCategoryImgUrl())
                    .b_5(R.mipmap.ic_launcher)
                    .a_7(R.mipmap.ic_launcher)
                    .b()
                    .a((RoundedImageView) helper.getView(R.id.iv_icon));
        }
    }
}
