/*
 * Shows a tip dialog using the app's dialog style and the dialog_xiapi layout, sized to 80% of the
 * screen width and centred over a transparent window background. Its OK text view dismisses it.
 * okButton is public, so callers can reach it once onCreate has run.
 */
package app.dialog;

import com.blankj.utilcode.util.ScreenUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvodor.quickstores.R;

/**
 * 提示对话框
 */
public class TipDialog extends AlertDialog {
    public TextView okButton;

    public TipDialog(@NonNull Context context) {
        // The style is passed to the AlertDialog constructor, so it is in effect before onCreate
        // builds the window.
        super(context, R.style.xiapiDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xiapi);
        // 不允许点击窗口外的区域取消窗口
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // As in the other dialogs, FLAG_ALT_FOCUSABLE_IM is cleared so any input field in the
        // layout can use the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 窗口背景透明
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the value returned by ScreenUtils.getScreenWidth(), e.g. 720 gives 576, centred on screen.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.gravity = Gravity.CENTER;// 居中显示
        window.setAttributes(params);

        okButton = findViewById(R.id.tvOk);
        okButton.setOnClickListener(new View.OnClickListener() {// 关闭按钮，解除窗口
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
