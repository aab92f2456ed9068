/*
 * Wrapper whose body is a list of menu entries, each with a toolTitle, a toolImage and a linkUrl
 * string.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class MyMenusEntity {

    public int code;
    public String message;
    public List<MyMenusBean> body;

    public static class MyMenusBean {

        public String toolTitle;
        public String toolImage;
        public String linkUrl;

        public String getToolTitle() {
            return toolTitle;
        }

        public String getToolImage() {
            return toolImage;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
