/*
 * One goods item with a plain getter per field. It holds the id, goodsName, a small image URL and
 * an image list, plus goodsDesc, purchasePrice and markerPrice as double, an int stock, and five
 * boolean flags.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class GoodsBean {

    public int id;
    public String goodsName;
    public String goodsSamllImgUrl;
    public List<String> imageList;
    public String goodsDesc;
    /**
     * Prices are double, so sums carry binary floating-point rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double purchasePrice;
    public double markerPrice;
    public int stock;
    /**
     * Each boolean field defaults to false when never assigned.
     */
    public boolean isZiYing;
    public boolean isHot;
    public boolean isNew;
    public boolean isBaoYou;
    public boolean isYjdf;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSamllImgUrl() {
        return goodsSamllImgUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public double getMarkerPrice() {
        return markerPrice;
    }

    public int getStock() {
        return stock;
    }

    public boolean isZiYing() {
        return isZiYing;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isBaoYou() {
        return isBaoYou;
    }

    public boolean isYjdf() {
        return isYjdf;
    }
}
