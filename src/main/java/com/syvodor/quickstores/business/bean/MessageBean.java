/*
 * Plain holder of an event type, content, message type and user id.
 */
package com.syvodor.quickstores.business.bean;

public class MessageBean {

    public String eventType;
    public String content;
    public String msgType;
    public int userId;

}
