/*
 * Configures the group column of a kunminx linkage list. It names the group row layout, the title
 * view id and the root view id, and it colours each group title when the row is bound. The context
 * comes from setContext and is needed before binding, because the colour lookup uses it. Clicks on
 * a group do nothing here.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.syvodor.quickstores.R;

public class ContextHolder implements ILinkagePrimaryAdapterConfig {
    /**
     * Set by the linkage view when it is initialised.
     */
    public Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_source_primary;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    /**
     * Titles that are not selected are set back to black, so a recycled row does not keep the
     * highlight.
     */
    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title) {
        // 选中的分组用主题色标出
        holder.mGroupTitle.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.black));
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String title) {
    }
}
