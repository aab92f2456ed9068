// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): how the app lays out and
// binds the rows of the left-hand list of group names.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {

    void setContext(Context context);

    /** Layout of one group-name row. */
    int getLayoutId();

    /** Id of the TextView in that layout that shows the group name. */
    int getGroupTitleViewId();

    /** Id of the view in that layout that takes the clicks. */
    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    /** Called after a group was clicked and selected, before the right-hand list scrolls to it. */
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
