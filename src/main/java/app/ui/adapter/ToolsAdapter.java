package app.ui.adapter;

import androidx.annotation.Nullable;

import c.f.a.a.a.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ToolsAdapter extends BaseQuickAdapter<ToolsEntity.ToolsBean, d_2> {
    public ToolsAdapter(int layoutResId, @Nullable List<ToolsEntity.ToolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(d_2 helper, ToolsEntity.ToolsBean item) {
        // Only the tool image is bound; its URL is the fixed image host plus the item's relative
        // toolImage path.
        c.h.a.c_2.d(mContext)
                .a_6("http://images.example/app/" + item.getToolImage())
                .b_5(R.mipmap.ic_empty)
                .a_7(R.mipmap.ic_empty)
                .b()
                .a((RoundedImageView) helper.getView(R.id.riv_tools));
    }
}
