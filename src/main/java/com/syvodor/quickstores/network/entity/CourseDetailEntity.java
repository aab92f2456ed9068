/*
 * Wrapper whose body is a list of course items, each with title, thumb and vedioUrl strings, an
 * int versionStatus and a verStaName string.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class CourseDetailEntity {

    public int code;
    public String message;
    public List<CourseDetailBean> body;

    public static class CourseDetailBean {

        public String title;
        public String thumb;
        public String vedioUrl;
        /**
         * Defaults to 0 when never assigned, as any int field does.
         */
        public int versionStatus;
        public String verStaName;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public int getVersionStatus() {
            return versionStatus;
        }

        public String getVerStaName() {
            return verStaName;
        }
    }
}
