// Stand-in for the NIM UIKit's VoiceTrans (the IM's speech-to-text service is not rebuilt): shows the text the IM holds
// for a message in a dialog; a message without text gets "未识别到文字".
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class VoiceTrans {
    private final Activity activity;
    private AlertDialog dialog;

    public VoiceTrans(Activity activity) {
        this.activity = activity;
    }

    public void voiceToText(IMMessage message) {
        String text = message.getContent();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(text) ? "未识别到文字" : text)
                .setPositiveButton("确定", null)
                .show();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
