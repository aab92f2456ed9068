/*
 * Wrapper whose Body field, capital B, lists tools that each hold one toolImage string.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class ToolsEntity {

    public int code;
    public String message;
    public List<ToolsBean> Body;

    public static class ToolsBean {

        public String toolImage;

        public String getToolImage() {
            return toolImage;
        }
    }
}
