/*
 * Binds RegisterActivity's phone, password and code fields, the code button and the action bar
 * onto the activity. Each of the three clickable views gets its own debouncing listener instance.
 * tv_btn_code is the only view that is both a field and a click source. unbind clears the five
 * fields and removes the three listeners, and it throws IllegalStateException if run a second
 * time.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;

/**
 * Binds RegisterActivity's views. The code button, the register button and the login link forward
 * clicks to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    /**
     * Kept so unbind can detach listeners; btnRegisterView and tvBtnLoginView have no matching
     * field on the activity.
     */
    public View tvBtnCodeView;
    public View btnRegisterView;
    public View tvBtnLoginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // Found as a plain View first because the same view serves both the field and the
        // listener; castView then checks that it is a TextView.
        View tv_btn_code = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        target.tvBtnCode = Utils.castView(tv_btn_code, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        tvBtnCodeView = tv_btn_code;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run, so a fast double tap yields one onViewClicked.
        tv_btn_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // actionBar is bound as a plain View, with no type cast.
        target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        View btn_register = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        btnRegisterView = btn_register;
        btn_register.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tv_btn_login = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        tvBtnLoginView = tv_btn_login;
        tv_btn_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.tvBtnCode = null;
        target.etCode = null;
        target.actionBar = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        tvBtnCodeView.setOnClickListener(null);
        tvBtnCodeView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvBtnLoginView.setOnClickListener(null);
        tvBtnLoginView = null;
    }
}
