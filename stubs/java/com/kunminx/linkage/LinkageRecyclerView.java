// Stand-in for Linkage-RecyclerView (com.kunminx.linkage:linkage-recyclerview, not served here): two
// linked RecyclerViews, group names on the left and grouped items on the right under a sticky
// header; a tap on a group scrolls the right list to it, scrolling the right list selects its group.
package com.kunminx.linkage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its two panes in code, the left pane taking a quarter of the width, where the library
 * inflates its own layout. It offers only init and grid mode, without the library's extra setters.
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends RelativeLayout {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_GRID_ITEM = 3;

    private final RecyclerView rvPrimary;
    private final RecyclerView rvSecondary;
    private final FrameLayout headerContainer;
    private TextView tvHeader;
    private final List<String> groupNames = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private final List<BaseGroupedItem> items = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig primaryConfig;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private int selectedGroup;
    private boolean gridMode;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout panes = new LinearLayout(context);
        panes.setOrientation(LinearLayout.HORIZONTAL);
        addView(panes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rvPrimary = new RecyclerView(context);
        rvPrimary.setLayoutManager(new LinearLayoutManager(context));
        panes.addView(rvPrimary, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        FrameLayout secondaryPane = new FrameLayout(context);
        panes.addView(secondaryPane, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        rvSecondary = new RecyclerView(context);
        secondaryPane.addView(rvSecondary, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerContainer = new FrameLayout(context);
        secondaryPane.addView(headerContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rvSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateHeader();
            }
        });
    }

    /**
     * Shows the items: each header starts a group and names it on the left; the items after it
     * belong to it. A blank row is added at the end so the last group can scroll to the top.
     */
    public void init(List<BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        items.clear();
        groupNames.clear();
        headerPositions.clear();
        String lastGroup = null;
        if (linkageItems != null) {
            for (BaseGroupedItem<T> item : linkageItems) {
                if (item.isHeader) {
                    groupNames.add(item.header);
                    headerPositions.add(items.size());
                    lastGroup = item.header;
                }
                items.add(item);
            }
        }
        items.add(new DefaultGroupedItem(new DefaultGroupedItem.ItemInfo(null, lastGroup)));
        selectedGroup = 0;

        headerContainer.removeAllViews();
        View header = LayoutInflater.from(getContext()).inflate(secondaryConfig.getHeaderLayoutId(), headerContainer, false);
        headerContainer.addView(header);
        tvHeader = header.findViewById(secondaryConfig.getHeaderTextViewId());

        rvPrimary.setAdapter(new PrimaryAdapter());
        applySecondaryLayout();
        rvSecondary.setAdapter(new SecondaryAdapter());
        updateHeader();
    }

    /** Grid mode shows the items in getSpanCountOfGridMode() columns with the grid layout. */
    public void setGridMode(boolean isGridMode) {
        this.gridMode = isGridMode;
        if (secondaryConfig != null) {
            applySecondaryLayout();
            rvSecondary.getAdapter().notifyDataSetChanged();
        }
    }

    public boolean isGridMode() {
        return gridMode;
    }

    private void applySecondaryLayout() {
        if (!gridMode) {
            rvSecondary.setLayoutManager(new LinearLayoutManager(getContext()));
            return;
        }
        final GridLayoutManager grid = new GridLayoutManager(getContext(), secondaryConfig.getSpanCountOfGridMode());
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return viewType(items.get(position)) == TYPE_ITEM ? 1 : grid.getSpanCount();
            }
        });
        rvSecondary.setLayoutManager(grid);
    }

    private static int viewType(BaseGroupedItem item) {
        if (item.isHeader) {
            return TYPE_HEADER;
        }
        return item.info == null || TextUtils.isEmpty(item.info.getTitle()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /** Shows the group of the first visible row in the sticky header and selects it on the left. */
    private void updateHeader() {
        LinearLayoutManager manager = (LinearLayoutManager) rvSecondary.getLayoutManager();
        if (manager == null || items.isEmpty()) {
            return;
        }
        int first = Math.max(manager.findFirstVisibleItemPosition(), 0);
        BaseGroupedItem item = items.get(Math.min(first, items.size() - 1));
        String group = item.isHeader ? item.header : item.info == null ? null : item.info.getGroup();
        if (tvHeader != null) {
            tvHeader.setText(group);
        }
        int index = groupNames.indexOf(group);
        if (index >= 0 && index != selectedGroup) {
            selectedGroup = index;
            rvPrimary.getAdapter().notifyDataSetChanged();
            rvPrimary.scrollToPosition(index);
        }
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(primaryConfig.getLayoutId(), parent, false);
            return new LinkagePrimaryViewHolder(view, primaryConfig);
        }

        @Override
        public void onBindViewHolder(@NonNull final LinkagePrimaryViewHolder holder, int position) {
            final String title = groupNames.get(position);
            if (holder.mGroupTitle != null) {
                holder.mGroupTitle.setText(title);
            }
            holder.itemView.setSelected(position == selectedGroup);
            primaryConfig.onBindViewHolder(holder, position == selectedGroup, title);
            View clickView = holder.mLayout != null ? holder.mLayout : holder.itemView;
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedGroup = index;
                    notifyDataSetChanged();
                    // After the callback the right list jumps straight to the group's header,
                    // while the library can scroll there smoothly when setScrollSmoothly is on.
                    primaryConfig.onItemClick(holder, v, title);
                    ((LinearLayoutManager) rvSecondary.getLayoutManager())
                            .scrollToPositionWithOffset(headerPositions.get(index), 0);
                    if (tvHeader != null) {
                        tvHeader.setText(title);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            int type = viewType(items.get(position));
            // Grid and list rows have their own layouts, so they must not be recycled into each other.
            return type == TYPE_ITEM && gridMode ? TYPE_GRID_ITEM : type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(secondaryConfig.getHeaderLayoutId(), parent, false));
            }
            if (viewType == TYPE_FOOTER) {
                int layoutId = secondaryConfig.getFooterLayoutId();
                View footer = layoutId != 0 ? inflater.inflate(layoutId, parent, false) : new View(parent.getContext());
                if (layoutId == 0) {
                    // A blank as high as the list, so that the last group too can scroll to the top.
                    footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, parent.getHeight()));
                }
                return new LinkageSecondaryFooterViewHolder(footer);
            }
            int layoutId = viewType == TYPE_GRID_ITEM ? secondaryConfig.getGridLayoutId() : secondaryConfig.getLinearLayoutId();
            return new LinkageSecondaryViewHolder(inflater.inflate(layoutId, parent, false));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseGroupedItem<T> item = items.get(position);
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                TextView title = holder.itemView.findViewById(secondaryConfig.getHeaderTextViewId());
                if (title != null) {
                    title.setText(item.header);
                }
                secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, item);
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, item);
            } else {
                secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
