/*
 * Message response with getters for code, message and data. data holds a records list whose
 * entries carry send, formatTime and content strings.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class MessageEntity {

    public int code;
    public String message;
    public MessageDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MessageDataBean getData() {
        return data;
    }

    public static class MessageDataBean {

        public List<MessageDataChildBean> records;

        public static class MessageDataChildBean {

            public String send;
            /**
             * A plain string; nothing here formats or parses it.
             */
            public String formatTime;
            public String content;

            public String getSend() {
                return send;
            }

            public String getFormatTime() {
                return formatTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
