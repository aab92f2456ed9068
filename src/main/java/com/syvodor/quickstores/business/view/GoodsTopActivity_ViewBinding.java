/*
 * Connects a GoodsTopActivity to its inflated layout. The constructor looks up each view by id,
 * checks its type and stores it on the activity, and it routes clicks on both image buttons to
 * onViewClicked; unbind reverses this. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.header.RefreshHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsTopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  public GoodsTopActivity target;

  /**
   * Held apart from target.ivLeft so that unbind can still remove the listener after the
   * activity's field is cleared.
   */
  public View ivLeftView;

  public View ivRightView;

  @UiThread
  public GoodsTopActivity_ViewBinding(final GoodsTopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener is debounced, so rapid repeat taps do not each reach onViewClicked. Both
    // buttons share that one handler, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The header is looked up and type-checked, so a layout without it fails here, but it is not
    // stored on the activity.
    RefreshHeaderView swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.etKeywords = null;
    target.ivRight = null;
    target.swipeTarget = null;
    target.refreshLayout = null;

    // Dropping the listeners releases the anonymous listener objects, each of which captures
    // target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
