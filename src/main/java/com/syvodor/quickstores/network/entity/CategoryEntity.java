/*
 * Category tree: body lists top-level categories, and each node's sonList holds children of the
 * same type, so the type itself sets no depth limit.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class CategoryEntity {

    public int code;
    public String message;
    public List<CategoryBean> body;

    public static class CategoryBean {

        public int id;
        public String categoryName;
        public String categoryImgUrl;
        /**
         * Null until set; getSonList returns it as is.
         */
        public List<CategoryBean> sonList;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImgUrl() {
            return categoryImgUrl;
        }

        public List<CategoryBean> getSonList() {
            return sonList;
        }
    }
}
