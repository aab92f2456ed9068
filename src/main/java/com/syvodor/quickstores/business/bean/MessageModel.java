/*
 * Mutable holder of a user name, an image, the latest message, a time and an unread count, with
 * constructors that set two or three of these.
 */
package com.syvodor.quickstores.business.bean;

public class MessageModel {
    /**
     * Defaults are empty strings and zero, so any field a constructor skips starts non-null.
     */
    public String userName = "";
    public String userImage = "";
    public String newMsg = "";
    public String time = "";
    public int unreadNum = 0;

    public MessageModel() {
    }

    public MessageModel(String userName, String newMsg) {
        this.userName = userName;
        this.newMsg = newMsg;
    }

    public MessageModel(String userName, String newMsg, int unreadNum) {
        this.userName = userName;
        this.newMsg = newMsg;
        this.unreadNum = unreadNum;
    }
}
