// Stand-in for HMS Status: a status code and its message.
package com.huawei.hms.support.api.client;

public class Status {
    public static final Status FAILURE = new Status(8, null);
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
