/*
 * Entry type for a linked category list: one constructor builds a group header from its title, the
 * other wraps an ItemInfo that carries a child category's title, group name, image URL and numeric
 * id.
 */
package com.syvodor.quickstores.business.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * 货源类目联动列表的条目：分组标题，或分组下的一个子类目
 */
public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {

    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ElemeGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        public String imgUrl;
        public int id;

        public ItemInfo(String title, String group, String imgUrl, int id) {
            super(title, group);
            this.imgUrl = imgUrl;
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getId() {
            return id;
        }
    }
}
