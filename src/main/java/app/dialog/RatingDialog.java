/*
 * Shows a rating dialog with a star bar and a text field, centred over a transparent window
 * background; tapping outside it does not cancel it. Submitting toasts the rating, hides the
 * keyboard and dismisses the dialog, and changing the rating also hides the keyboard. The two
 * public view fields are only assigned in onCreate, so they stay null until the dialog has been
 * created.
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
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.syvodor.quickstores.R;

/**
 * 评价的对话框
 */
public class RatingDialog extends AlertDialog {

    public EditText contentEdit;
    public RatingBar ratingBar;

    public RatingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        // The views are looked up only after setContentView, because before the layout is inflated
        // findViewById would return null.
        ratingBar = findViewById(R.id.ratingBar);
        contentEdit = findViewById(R.id.edtContent);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog receive focus
        // and bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the value returned by ScreenUtils.getScreenWidth(), e.g. 1080 gives 864.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.gravity = Gravity.CENTER;// 居中显示
        window.setAttributes(params);

        // The submit button's id comes from the pickerview library's R class, so the
        // dialog_evaluate layout has to use that library id for this lookup to find the button.
        findViewById(com.bigkoo.pickerview.R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the rating as text, then passes the input field to KeyboardUtils.hideSoftInput
                // before the dialog closes.
                com.blankj.utilcode.util.ToastUtils.showShort("评分：" + ratingBar.getRating());
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(contentEdit);
                dismiss();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Every rating change, including ones not made by the user, calls
                // KeyboardUtils.hideSoftInput on the input field.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(contentEdit);
            }
        });
    }
}
