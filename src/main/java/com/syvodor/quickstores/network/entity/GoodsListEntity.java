/*
 * Two-level wrapper: body holds a GoodsListBean whose list carries the goods, so reading them is
 * getBody().getList().
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class GoodsListEntity {

    public int code;
    public String message;
    public GoodsListBean body;

    public GoodsListBean getBody() {
        return body;
    }

    public static class GoodsListBean {

        public List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
