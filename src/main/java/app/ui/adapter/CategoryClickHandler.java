/*
 * Configures the item side of a kunminx linkage list for category entries. It names the item and
 * header layouts, sets a grid of three columns, and binds each item's title and image. Clicking an
 * item starts GoodsActivity with the item's id as the CATEGORY_ID extra. Both the image load and
 * the click use the context passed in through setContext, so the linkage view must set it before
 * rows are bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.bean.ElemeGroupedItem;
import com.syvodor.quickstores.business.view.GoodsActivity;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.makeramen.roundedimageview.RoundedImageView;

import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import app.image.GlideApp;

public class CategoryClickHandler implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {
    
    public Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Grid and linear modes share one row layout.
     */
    @Override
    public int getGridLayoutId() {
        return R.layout.item_source_secondary;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.item_source_secondary;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_goods_header;
    }

    /**
     * Returns 0 rather than a layout id; onBindFooterViewHolder binds nothing.
     */
    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return 3;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.info.getTitle());
        GlideApp.with(context)
                .load("http://images.example/app/" + item.info.getImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .centerCrop()
                .into((RoundedImageView) holder.getView(R.id.iv_icon));
        // The listener is set again on every bind, so a recycled row always opens the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
    }

    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
    }

    /**
     * Takes a raw BaseGroupedItem and casts its info to ElemeGroupedItem.ItemInfo, which is the
     * type every item bound by this config carries.
     */
    public void onItemClick(BaseGroupedItem item, View view) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("CATEGORY_ID",((ElemeGroupedItem.ItemInfo)item.info).getId());
        context.startActivity(intent);
    }
}
