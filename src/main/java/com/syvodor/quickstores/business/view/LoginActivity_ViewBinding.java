/*
 * Binds LoginActivity's layout: it finds each required view, casts it into the activity's field
 * and, for the five clickable views, attaches a debouncing listener that forwards to
 * onViewClicked. The constructor must run after the layout is set, because ButterKnife's required
 * lookups throw when a view is missing. unbind reverses all of it and can succeed only once. The
 * view fields kept here exist so that unbind can detach their listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    public LoginActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    public View tvBtnCodeView;
    public View tvBtnUserProtocolView;
    public View tvBtnPrivacyView;
    public View tvOneKeyLoginView;
    public View btnLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity, View source) {
        target = activity;

        activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        View tvBtnCodeView2 = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        activity.tvBtnCode = Utils.castView(tvBtnCodeView2, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        tvBtnCodeView = tvBtnCodeView2;
        tvBtnCodeView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        View tvBtnUserProtocolView2 = Utils.findRequiredView(source, R.id.tv_btn_user_protocol, "field 'tvBtnUserProtocol' and method 'onViewClicked'");
        activity.tvBtnUserProtocol = Utils.castView(tvBtnUserProtocolView2, R.id.tv_btn_user_protocol, "field 'tvBtnUserProtocol'", TextView.class);
        tvBtnUserProtocolView = tvBtnUserProtocolView2;
        tvBtnUserProtocolView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        View tvBtnPrivacyView2 = Utils.findRequiredView(source, R.id.tv_btn_privacy, "field 'tvBtnPrivacy' and method 'onViewClicked'");
        activity.tvBtnPrivacy = Utils.castView(tvBtnPrivacyView2, R.id.tv_btn_privacy, "field 'tvBtnPrivacy'", TextView.class);
        tvBtnPrivacyView = tvBtnPrivacyView2;
        tvBtnPrivacyView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        View tvOneKeyLoginView2 = Utils.findRequiredView(source, R.id.tvOneKeyLogin, "field 'tvOneKeyLogin' and method 'onViewClicked'");
        activity.tvOneKeyLogin = Utils.castView(tvOneKeyLoginView2, R.id.tvOneKeyLogin, "field 'tvOneKeyLogin'", TextView.class);
        tvOneKeyLoginView = tvOneKeyLoginView2;
        tvOneKeyLoginView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);

        // The login button has no field in the activity, so it is only found and given a listener.
        btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvBtnCode = null;
        target.tvBtnUserProtocol = null;
        target.tvBtnPrivacy = null;
        target.tvOneKeyLogin = null;
        target.tvVersion = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener classes.
        tvBtnCodeView.setOnClickListener(null);
        tvBtnCodeView = null;

        tvBtnUserProtocolView.setOnClickListener(null);
        tvBtnUserProtocolView = null;

        tvBtnPrivacyView.setOnClickListener(null);
        tvBtnPrivacyView = null;

        tvOneKeyLoginView.setOnClickListener(null);
        tvOneKeyLoginView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
