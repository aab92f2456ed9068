package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvodor.quickstores.business.bean.ElemeGroupedItem;
import com.syvodor.quickstores.business.view.GoodsActivity;
import com.kunminx.linkage.bean.BaseGroupedItem;

import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

public class CategoryClickHandler implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {
    
    public Context context;
    
    /**
     * context must be set first, and item.info must be an ElemeGroupedItem.ItemInfo; its id goes
     * to GoodsActivity as CATEGORY_ID.
     */
    public void a(BaseGroupedItem item, View view) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("CATEGORY_ID",((ElemeGroupedItem.ItemInfo)item.info).getId());
        context.startActivity(intent);
    }
}
