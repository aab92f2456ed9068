/*
 * data's DataInfo declares no fields, so it carries nothing beyond whether it is null.
 */
package com.syvodor.quickstores.network.entity;

public class IdentityEntity {

    public int code;
    public String message;
    public DataInfo data;

    public static class DataInfo {
    }
}
