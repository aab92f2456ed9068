/*
 * Binds a MyFragment's layout with ButterKnife. The constructor looks up each required view in the
 * source view, stores typed references in the fragment's fields and attaches debounced click
 * listeners. unbind later clears those references and listeners. All nine click targets forward to
 * the fragment's single onViewClicked, which receives the clicked view. Views that carry only a
 * click handler are kept in this binding's own fields, so unbind can still reach them to remove
 * their listeners. The constructor binds once, and unbind undoes it once; a second unbind throws.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    public MyFragment target;

    /**
     * The nine view holders exist so unbind can detach each click listener, including on views the
     * fragment keeps no field for.
     */
    public View ivRightView;
    public View avatarView;
    public View phoneView;
    public View refreshView;
    public View contactUsView;
    public View toolsBoxView;
    public View contactUsButtonView;
    public View complaintView;
    public View logoutView;

    /**
     * Must run on the UI thread. Each findRequiredView call throws if the id is absent from
     * source, and the quoted description names the field or method in the message. A layout
     * missing any of these ids therefore fails here, not later with a null field.
     */
    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is an ImageView and fails with a message naming the field if it is not.
        View ivRight = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(ivRight, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = ivRight;

        // The debouncing listener drops rapid repeat clicks before passing the view to the
        // fragment. It captures the constructor's target parameter, not this.target, which is why
        // unbind must remove it explicitly.
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as ivRight: the view is cast to RoundedImageView for the field, and the
        // uncast reference is kept for unbind.
        View rivAvatar = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
        target.rivAvatar = Utils.castView(rivAvatar, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
        avatarView = rivAvatar;


        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvPhone = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(tvPhone, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        phoneView = tvPhone;


        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views need only a field and no listener, so find and cast happen in one call.
        target.tvComplaintPhone = Utils.findRequiredViewAsType(source, R.id.tv_complaint_phone, "field 'tvComplaintPhone'", TextView.class);
        target.tvVersionType = Utils.findRequiredViewAsType(source, R.id.tv_version_type, "field 'tvVersionType'", TextView.class);
        target.rvMenus = Utils.findRequiredViewAsType(source, R.id.rv_menus, "field 'rvMenus'", RecyclerView.class);
        target.tv_kaidian = Utils.findRequiredViewAsType(source, R.id.tv_kaidian, "field 'tv_kaidian'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Bound for its click only. The fragment gets no field for it, so the reference lives in
        // refreshView.
        View iv_refresh = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
        refreshView = iv_refresh;

        iv_refresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The same click-only pattern repeats for the contact, tools, contact button, complaint
        // and logout views.
        View ll_contact_us = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
        contactUsView = ll_contact_us;

        ll_contact_us.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ll_tools_box = Utils.findRequiredView(source, R.id.ll_tools_box, "method 'onViewClicked'");
        toolsBoxView = ll_tools_box;

        ll_tools_box.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tv_btn_contact_us = Utils.findRequiredView(source, R.id.tv_btn_contact_us, "method 'onViewClicked'");
        contactUsButtonView = tv_btn_contact_us;

        tv_btn_contact_us.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ll_complaint = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onViewClicked'");
        complaintView = ll_complaint;

        ll_complaint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tv_btn_logout = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
        logoutView = tv_btn_logout;
        tv_btn_logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears this.target first, so a repeat call throws at the null check. It then nulls the
     * fragment's view fields so the fragment holds no views from a destroyed layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.ivRight = null;
        target.rivAvatar = null;
        target.tvPhone = null;
        target.tvComplaintPhone = null;
        target.tvVersionType = null;
        target.rvMenus = null;
        target.tv_kaidian = null;
        target.refreshLayout = null;

        // Removing each listener drops the anonymous class's hold on the fragment; nulling the
        // holder then releases the view itself.
        ivRightView.setOnClickListener(null);
        ivRightView = null;

        avatarView.setOnClickListener(null);
        avatarView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;

        contactUsView.setOnClickListener(null);
        contactUsView = null;

        toolsBoxView.setOnClickListener(null);
        toolsBoxView = null;

        contactUsButtonView.setOnClickListener(null);
        contactUsButtonView = null;

        complaintView.setOnClickListener(null);
        complaintView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
