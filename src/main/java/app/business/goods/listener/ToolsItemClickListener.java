/*
 * Item-click listener for the tools grid: any click, whichever tool it is on, shows a tip dialog
 * saying the current permissions cannot use this tool and to contact customer service.
 */
package app.business.goods.listener;

import android.view.View;

import app.util.ActivityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.ToolsBoxActivity;
import com.syvodor.quickstores.network.entity.ToolsEntity;

public class ToolsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ToolsBoxActivity activity;

    public ToolsItemClickListener(ToolsBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast throws if the clicked item is not a ToolsBean.
        ToolsEntity.ToolsBean bean = (ToolsEntity.ToolsBean) adapter.getItem(position);
        ActivityUtil.showTipDialog(activity, "您目前的权限无法使用此工具，联系客服开通。");
    }
}
