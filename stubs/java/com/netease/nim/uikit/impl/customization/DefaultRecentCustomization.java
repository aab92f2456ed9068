// Stand-in for the NIM UIKit's DefaultRecentCustomization: the digest of the last message by its kind.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DefaultRecentCustomization implements RecentCustomization {

    @Override
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case text:
            case tip:
                return recent.getContent();
            case file:
                FileAttachment file = (FileAttachment) recent.getAttachment();
                return "[文件] " + (file == null ? "" : file.getDisplayName());
            case custom:
                return "[自定义消息]";
            default:
                return recent.getContent() != null ? recent.getContent() : "[未知消息]";
        }
    }
}
