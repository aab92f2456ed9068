/*
 * Binds PayTypeActivity's title bar and two payment buttons with ButterKnife, filling the
 * activity's view fields. Clicks on the back icon, WeChat button and Alipay button all go to the
 * activity's onViewClicked. Each lookup throws if the layout lacks the id. unbind may run only
 * once; it nulls the fields it lists and removes the three listeners through the references kept
 * here.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
    public PayTypeActivity target;

    /**
     * Held so unbind can detach these listeners; the two pay buttons have no field on the
     * activity.
     */
    public View ivLeftView;
    public View wxPayView;
    public View aliPayView;

    @UiThread
    public PayTypeActivity_ViewBinding(PayTypeActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        View iv_left = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(iv_left, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = iv_left;

        // Debounced to drop rapid repeat taps; the listener captures the constructor's target
        // parameter.
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The pay buttons are found for their click only, so no cast or activity field is
        // involved.
        View iv_btn_wxpay = Utils.findRequiredView(source, R.id.iv_btn_wxpay, "method 'onViewClicked'");
        wxPayView = iv_btn_wxpay;
        iv_btn_wxpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View iv_btn_alipay = Utils.findRequiredView(source, R.id.iv_btn_alipay, "method 'onViewClicked'");
        aliPayView = iv_btn_alipay;

        iv_btn_alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayTypeActivity target = this.target;
        // Throws on a second call because this.target is nulled before any fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;

        // Detaching each listener drops its captured reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        wxPayView.setOnClickListener(null);
        wxPayView = null;

        aliPayView.setOnClickListener(null);
        aliPayView = null;
    }
}
