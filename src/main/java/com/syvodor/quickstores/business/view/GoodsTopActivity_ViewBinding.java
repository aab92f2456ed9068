package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.header.RefreshHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects GoodsTopActivity's views to its fields and sends clicks on iv_left and iv_right to
 * onViewClicked, which has to tell them apart by view id.
 */
public class GoodsTopActivity_ViewBinding implements Unbinder {
  public GoodsTopActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  public View ivLeftView;

  public View ivRightView;

  @UiThread
  public GoodsTopActivity_ViewBinding(final GoodsTopActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.etKeywords = c_2.b(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    view = c_2.a(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = c_2.a(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    RefreshHeaderView swipeRefreshHeader = c_2.b(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeTarget = c_2.b(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.refreshLayout = c_2.b(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTopActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.ivRight = null;
    target.swipeTarget = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes' hold on target, which would otherwise
    // keep the activity reachable from its views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
