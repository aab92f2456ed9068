/*
 * Binds home-page categories into cells that show the category name as the title and an icon.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, BaseViewHolder> {
    public HomeCategoryAdapter(int layoutResId, @Nullable List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCategoryEntity.HomeCategoryBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // An id of 0 sets the bundled ic_more_categories image directly, with no network request.
        // Any other id loads the category image with GlideApp, center-cropped. The launcher icon
        // shows while that image loads and when it fails.
        if (item.getId() == 0) {
            ((RoundedImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_more_categories);
        } else {
            GlideApp.with(mContext)
                    .load("http://images.example/app/" + item.getCategoryImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into((RoundedImageView) helper.getView(R.id.iv_icon));
        }
    }
}
