/*
 * Binds app entries into list rows. Each row shows the application name as its title and the logo,
 * which Glide loads from the fixed image host plus the item's logo path. The launcher icon shows
 * while the logo loads and when it fails.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.AppEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, BaseViewHolder> {
    
    
    public AppAdapter(int layoutResId, @Nullable List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppEntity.AppEntityBody.AppEntityBodyList item) {
        helper.setText(R.id.tv_title, item.getApplicationName());
        // The logo is center-cropped into the RoundedImageView. mContext is the context held by
        // the BaseQuickAdapter base.
        com.bumptech.glide.Glide.with(mContext)
                .load("http://images.example/app/" + item.getApplicationLogo())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop().into((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
