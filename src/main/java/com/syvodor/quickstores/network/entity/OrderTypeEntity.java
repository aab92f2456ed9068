/*
 * Wrapper whose body lists name and value string pairs, each with getters for both.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class OrderTypeEntity {

    public int code;
    public String message;
    public List<OrderTypeBean> body;

    public static class OrderTypeBean {

        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
