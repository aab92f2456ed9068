/*
 * Comment response whose body holds totalRecords and one list of comments, each with userName,
 * commentsImgUrl, commentsContent and createTime strings.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class GoodsCommentEntity {

    public int code;
    public String message;
    public CommentBodyBean body;

    public static class CommentBodyBean {

        /**
         * Kept apart from list, so nothing here ties it to list.size().
         */
        public int totalRecords;
        public List<CommentBean> list;

        public int getTotalRecords() {
            return totalRecords;
        }

        public List<CommentBean> getList() {
            return list;
        }

        public static class CommentBean {

            public String userName;
            public String commentsImgUrl;
            public String commentsContent;
            /**
             * Stored as a string; no date parsing happens here.
             */
            public String createTime;

            public String getUserName() {
                return userName;
            }

            public String getCommentsImgUrl() {
                return commentsImgUrl;
            }

            public String getCommentsContent() {
                return commentsContent;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
