/*
 * Shows an update prompt with a title, message, progress bar, progress text, update button and
 * close icon, sized to 80% of the screen width. Neither the back key nor a tap outside can cancel
 * it. The close icon goes to ForceUpdateClickListener and the update button to
 * UpdateProgressClickListener; both read the public listener field and do nothing while it is
 * null. The views are public so the caller can update the progress during a download.
 */
package app.dialog;

import com.blankj.utilcode.util.ScreenUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvodor.quickstores.R;

/**
 * 程序更新对话框
 */
public class UpdateDialog extends AlertDialog {
    public String title, content;
    /**
     * Both click listeners cast this to UpdateDialogListener, so any other implementation makes a
     * tap throw.
     */
    public Listener listener;
    public TextView progressText, titleText, contentText;
    public ProgressBar progressBar;
    public Button updateButton;
    public ImageView closeButton;

    /**
     * @param title   对话框标题内容
     * @param content 对话框内容
     */
    public UpdateDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update);
        progressText = findViewById(R.id.tvProgress);
        progressBar = findViewById(R.id.progressBar);
        updateButton = findViewById(R.id.btnUpdate);
        closeButton = findViewById(R.id.ivClose);
        titleText = findViewById(com.bigkoo.pickerview.R.id.tvTitle);
        contentText = findViewById(R.id.tvContent);
        // The title and content from the constructor are applied only here, so changing those
        // fields after the dialog is created does not change the displayed text.
        titleText.setText(title);
        contentText.setText(content);

        setCanceledOnTouchOutside(false);
        // setCancelable(false) also blocks the back key. That leaves the close icon as the user's
        // way out, and the icon refuses when the update is required.
        setCancelable(false);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        closeButton.setOnClickListener(new ForceUpdateClickListener(this));
        updateButton.setOnClickListener(new UpdateProgressClickListener(this));
    }

    /**
     * 对话框点击更新和取消按钮的事件监听器
     */
    public interface Listener {
    }
}
