// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): a group-name row.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryViewHolder extends BaseViewHolder {

    /** The group-name TextView and the clickable root, found by the config's ids. */
    public TextView mGroupTitle;
    public View mLayout;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
        mLayout = itemView.findViewById(config.getRootViewId());
    }
}
