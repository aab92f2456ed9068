/*
 * Wrapper whose body is a single GoodsBean.
 */
package com.syvodor.quickstores.network.entity;

public class GoodsEntity {

    public int code;
    public String message;
    public GoodsBean body;
}
