// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served here): the plain grouped item.
package com.kunminx.linkage.bean;

public class DefaultGroupedItem extends BaseGroupedItem<DefaultGroupedItem.ItemInfo> {

    public DefaultGroupedItem(ItemInfo info) {
        super(info);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        public ItemInfo(String title, String group) {
            super(title, group);
        }
    }
}
