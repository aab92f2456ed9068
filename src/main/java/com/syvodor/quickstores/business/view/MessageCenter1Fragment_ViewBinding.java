/*
 * Looks up the action bar, back icon, title and conversation list in the fragment's root view and
 * stores them on MessageCenter1Fragment. An id that is absent, or that names a view of another
 * type, makes the lookup throw. No click listeners are set here; unbind only nulls the four fields
 * and the stored target.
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
import butterknife.internal.Utils;

import com.syvodor.quickstores.R;

/**
 * Binds MessageCenter1Fragment's header and conversation list.
 */
public class MessageCenter1Fragment_ViewBinding implements Unbinder {
    public MessageCenter1Fragment target;

    @UiThread
    public MessageCenter1Fragment_ViewBinding(MessageCenter1Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType casts to the given class, so a changed view type in the layout
        // fails here at bind time and not later in the fragment.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenter1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.swipeTarget = null;
    }
}
