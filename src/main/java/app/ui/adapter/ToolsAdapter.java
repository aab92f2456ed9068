/*
 * Binds tools into image-only cells. GlideApp loads each tool image from the image host plus the
 * item's path and center-crops it into riv_tools. ic_empty shows while the image loads and when it
 * fails, and no text is bound.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import app.image.GlideApp;

public class ToolsAdapter extends BaseQuickAdapter<ToolsEntity.ToolsBean, BaseViewHolder> {
    public ToolsAdapter(int layoutResId, @Nullable List<ToolsEntity.ToolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ToolsEntity.ToolsBean item) {
        GlideApp.with(mContext)
                .load("http://images.example/app/" + item.getToolImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .centerCrop()
                .into((RoundedImageView) helper.getView(R.id.riv_tools));
    }
}
