/*
 * Unlike the body-based wrappers, the payload sits in data: serviceId, account and token strings.
 */
package com.syvodor.quickstores.network.entity;

public class DistributeEntity {

    public int code;
    public String message;
    public DataInfo data;

    public static class DataInfo {

        public String serviceId;
        public String account;
        public String token;
    }
}
