package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.AppEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, d_2> {
    
    
    public AppAdapter(int layoutResId, @Nullable List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, AppEntity.AppEntityBody.AppEntityBodyList item) {
        helper.setText(R.id.tv_title, item.getApplicationName());
        // The logo field is a path appended to the fixed image host; a null field makes the URL
        // end in "null".
        c.e.a.c_2.c(mContext)
                .a("http://images.example/app/" + item.getApplicationLogo())
                .b(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b().a((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
