// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): how the app lays out and
// binds the rows of the right-hand list of headers and items.
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {

    void setContext(Context context);

    /** Item layout in grid mode. */
    int getGridLayoutId();

    /** Item layout in list mode. */
    int getLinearLayoutId();

    /** Header layout, also used for the sticky header above the list. */
    int getHeaderLayoutId();

    /** Layout of the blank row at the end (0 for a blank as high as the list). */
    int getFooterLayoutId();

    /** Id of the TextView in the header layout that shows the group name. */
    int getHeaderTextViewId();

    int getSpanCountOfGridMode();

    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);
}
