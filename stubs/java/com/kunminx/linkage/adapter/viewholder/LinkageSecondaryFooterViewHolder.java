// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): the blank row at the end of the right-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
