/*
 * Looks up the three required views of SourceFragment and stores them into its public fields;
 * unbind, allowed once, sets them back to null. No click listeners are attached, so no view
 * references are kept here.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunminx.linkage.LinkageRecyclerView;
import com.syvodor.quickstores.R;

/**
 * Binds SourceFragment's title bar and its linked category list.
 */
public class SourceFragment_ViewBinding implements Unbinder {
  public SourceFragment target;

  @UiThread
  public SourceFragment_ViewBinding(SourceFragment target, View source) {
    this.target = target;

    // actionBar is typed as plain View, so it is looked up without a cast check.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linkage = Utils.findRequiredViewAsType(source, R.id.linkage, "field 'linkage'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvTitle = null;
    target.linkage = null;
  }
}
