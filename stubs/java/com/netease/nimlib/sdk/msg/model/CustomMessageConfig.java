// Stand-in for the NetEase IM SDK's CustomMessageConfig: per-message switches (push, unread count).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    // The in-memory IM sends no pushes; the switch is kept with the message.
    public boolean enablePush = true;
    // false: the receiver's unread count does not grow for this message.
    public boolean enableUnreadCount = true;
}
