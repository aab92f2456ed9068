// Stand-in for the NIM UIKit's MsgViewHolderText: shows a message's text (or what kind of message it is).
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {
    public TextView bodyTextView;

    public MsgViewHolderText(MsgAdapter adapter) {
        super(adapter);
    }

    /**
     * In this stub the content has no layout resource: this returns 0, and createContentView
     * builds the body text view in code instead of inflating one, whereas the NIM UIKit's
     * MsgViewHolderText returns its text-item layout.
     */
    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        bodyTextView = new TextView(parent.getContext());
        bodyTextView.setTextColor(Color.BLACK);
        bodyTextView.setTextSize(16);
        return bodyTextView;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        bodyTextView.setText(getDisplayText());
    }

    protected String getDisplayText() {
        if (message.getContent() != null) {
            return message.getContent();
        }
        if (message.getAttachment() instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        return message.getAttachment() != null ? "[自定义消息]" : "";
    }
}
