/*
 * Wrapper whose body is a flat list of categories, each with id, categoryName and categoryImgUrl.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class HomeCategoryEntity {

    public int code;
    public String message;
    public List<HomeCategoryBean> body;

    public static class HomeCategoryBean {

        public int id;
        public String categoryName;
        public String categoryImgUrl;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * categoryName is the only field with a setter, so it can be changed after the object is
         * built.
         */
        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryImgUrl() {
            return categoryImgUrl;
        }
    }
}
