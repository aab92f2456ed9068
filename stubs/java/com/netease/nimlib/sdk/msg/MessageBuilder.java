// Stand-in for the NetEase IM SDK's MessageBuilder: makes the messages that MsgService sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimHost;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = NimHost.newMessage(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    /**
     * A message with only its session and time, used as a query anchor or filled in by the caller.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return NimHost.newMessage(sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment attachment = new FileAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        IMMessage message = NimHost.newMessage(sessionId, sessionType, MsgTypeEnum.file, System.currentTimeMillis());
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return NimHost.newMessage(sessionId, sessionType, MsgTypeEnum.tip, System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessage message = NimHost.newMessage(sessionId, sessionType, MsgTypeEnum.custom, System.currentTimeMillis());
        message.setAttachment(attachment);
        return message;
    }

    /**
     * A copy of the message's content and attachment, addressed to another session.
     */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        IMMessage forward = NimHost.newMessage(sessionId, sessionType, message.getMsgType(), System.currentTimeMillis());
        forward.setContent(message.getContent());
        forward.setAttachment(message.getAttachment());
        return forward;
    }
}
