/*
 * Wrapper whose body is a list of entries, each carrying only a sizeColorName string.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class ColorEntity {

    public int code;
    public String message;
    public List<ColorBean> body;

    public static class ColorBean {

        public String sizeColorName;

        public String getSizeColorName() {
            return sizeColorName;
        }
    }
}
