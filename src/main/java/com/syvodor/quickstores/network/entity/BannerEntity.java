/*
 * Wrapper whose body is a list of banners, each holding an image URL, a link URL and a title.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class BannerEntity {

    public int code;
    public String message;
    public List<BannerBean> body;

    public static class BannerBean {

        public String imgUrl;
        public String linkUrl;
        public String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
