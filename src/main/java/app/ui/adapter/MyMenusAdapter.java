package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyMenusAdapter extends BaseQuickAdapter<MyMenusEntity.MyMenusBean, d_2> {
    public MyMenusAdapter(int layoutResId, @Nullable List<MyMenusEntity.MyMenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, MyMenusEntity.MyMenusBean item) {
        helper.setText(R.id.tv_title, item.getToolTitle());
        // The menu icon URL is the fixed image host followed by the item's relative toolImage
        // path.
        c.h.a.c_2.d(mContext)
                .a_6("http://images.example/app/" + item.getToolImage())
                .b_5(R.mipmap.ic_launcher)
                .a_7(R.mipmap.ic_launcher)
                .a((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
