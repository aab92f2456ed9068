/*
 * Populates ForgetPasswordActivity's eight view fields from the given root in one pass, with
 * ButterKnife's Utils throwing as soon as a required id is missing or the view has another type.
 * Three of the views also get debounced listeners, and the references held in the View fields let
 * unbind detach those listeners after the activity's fields have been nulled. unbind may run only
 * once.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;

/**
 * Binds ForgetPasswordActivity's views. The back arrow, the code button and the submit button
 * forward clicks to onViewClicked.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity target;

    public View ivLeftView;
    public View tvBtnCodeView;
    public View tvBtnForgetView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Looked up as a plain View so the same object can be cast into the field and also kept
        // for unbind.
        View iv_left = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(iv_left, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = iv_left;
        iv_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor parameter, captured as effectively final, so clicks
                // still reach the activity until unbind removes this listener.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Same pattern as the back arrow: one lookup serves the field, the saved reference and the
        // listener.
        View tv_btn_code = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        target.tvBtnCode = Utils.castView(tv_btn_code, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        tvBtnCodeView = tv_btn_code;
        tv_btn_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        // The submit button has no field in the activity; it is looked up only to attach the click
        // and is kept in tvBtnForgetView.
        View tv_btn_forget = Utils.findRequiredView(source, R.id.tv_btn_forget, "method 'onViewClicked'");
        tvBtnForgetView = tv_btn_forget;
        tv_btn_forget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above reject a repeated unbind.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvBtnCode = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;

        // Each listener captured the activity, so detaching all three keeps clicks from reaching
        // it after its fields are null.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvBtnCodeView.setOnClickListener(null);
        tvBtnCodeView = null;
        tvBtnForgetView.setOnClickListener(null);
        tvBtnForgetView = null;
    }
}
