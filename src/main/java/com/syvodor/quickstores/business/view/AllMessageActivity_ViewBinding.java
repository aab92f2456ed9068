/*
 * Assigns AllMessageActivity's five view fields from the given root and attaches a debounced click
 * listener to the back arrow. ButterKnife's Utils throws if a required id is missing or the view
 * has another type, so a layout without any of these ids fails here. unbind reverses every
 * assignment and may run only once; a second call throws IllegalStateException.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvodor.quickstores.R;

/**
 * Binds AllMessageActivity's views; the back arrow forwards clicks to onViewClicked.
 */
public class AllMessageActivity_ViewBinding implements Unbinder {
    public AllMessageActivity target;

    public View ivLeftView;

    @UiThread
    public AllMessageActivity_ViewBinding(final AllMessageActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // Kept so unbind can still remove the listener after target.ivLeft has been nulled.
        ivLeftView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been processed, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the check above reject a repeated
        // unbind.
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.swipeTarget = null;
        target.refreshLayout = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
