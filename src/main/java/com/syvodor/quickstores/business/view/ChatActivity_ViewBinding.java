/*
 * Assigns ChatActivity's six view fields from the given root and attaches debounced click
 * listeners to the back arrow and the send button, both ending in onViewClicked, which chooses
 * what to do by view id. The send button has no field in the activity and is held only in
 * tvBtnSendView, so that its listener can be removed later. unbind clears the fields and both
 * listeners, and it may run only once.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvodor.quickstores.R;

/**
 * Binds ChatActivity's views. The back arrow and the send button forward clicks to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity target;

    public View ivLeftView;
    public View tvBtnSendView;

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        // Found as a plain View first, so the same object can be cast into the field and also kept
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The listener captures the constructor's target rather than this.target, so it keeps
        // firing after unbind nulls the field; only removing it in unbind stops it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        // Bound for its click only, so the error for a missing id mentions just the method.
        view = Utils.findRequiredView(source, R.id.tv_btn_send, "method 'onViewClicked'");
        tvBtnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the check above fail on a second unbind.
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.llButtons = null;
        target.llActions = null;
        target.etMessage = null;

        // Both listeners hold the activity through the captured target, so removing them drops
        // that reference from views that may outlive the binding.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvBtnSendView.setOnClickListener(null);
        tvBtnSendView = null;
    }
}
