/*
 * Holds two payment URL strings under a field spelled Body, with a capital B.
 */
package com.syvodor.quickstores.network.entity;

public class PayToolsEntity {

    public int code;
    public String message;
    public PayToolsBean Body;

    public static class PayToolsBean {

        public String wxPayUrl;
        public String aliPayUrl;
    }
}
