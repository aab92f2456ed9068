// Stand-in for the NIM UIKit's MsgViewHolderTip: a tip in grey in the middle of the list.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;

public class MsgViewHolderTip extends MsgViewHolderText {

    public MsgViewHolderTip(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        bodyTextView.setTextColor(Color.GRAY);
        bodyTextView.setTextSize(13);
    }
}
