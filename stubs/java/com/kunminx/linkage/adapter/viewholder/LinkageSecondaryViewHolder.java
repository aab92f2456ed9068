// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): an item row of the right-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
