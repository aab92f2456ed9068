/*
 * Binds menu tools into rows. The tool title goes into tv_title, and GlideApp loads the tool image
 * from the fixed image host plus the item's image path. The launcher icon shows while the image
 * loads and when it fails. The request sets no crop.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class MyMenusAdapter extends BaseQuickAdapter<MyMenusEntity.MyMenusBean, BaseViewHolder> {
    public MyMenusAdapter(int layoutResId, @Nullable List<MyMenusEntity.MyMenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMenusEntity.MyMenusBean item) {
        helper.setText(R.id.tv_title, item.getToolTitle());
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.getToolImage())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
