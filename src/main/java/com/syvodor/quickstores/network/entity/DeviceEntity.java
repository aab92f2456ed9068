/*
 * Wrapper whose body holds one DeviceBean with a single cid string.
 */
package com.syvodor.quickstores.network.entity;

public class DeviceEntity {

    public int code;
    public String message;
    public DeviceBean body;

    public static class DeviceBean {

        public String cid;

        public String getCid() {
            return cid;
        }
    }
}
