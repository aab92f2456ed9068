/*
 * Wires a HomeFragment to its layout. The constructor finds each required view by id and checks
 * its type, stores six of them on the fragment, and attaches debounced click listeners to ten
 * views, all forwarding to the single onViewClicked. Each clickable view is also held in its own
 * field, so unbind can detach its listener after the fragment's fields are cleared. unbind clears
 * everything once; calling it again throws IllegalStateException.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null then marks the binding as released.
   */
  public HomeFragment target;

  /**
   * There is one field per clickable view, kept only so that unbind can remove its listener; none
   * of them are visible on the fragment.
   */
  public View ivRightView;

  public View tvSearchView;

  public View customServiceView;

  public View wxComplaintView;

  public View phoneComplaintView;

  public View monthTopView;

  public View weekTopView;

  public View prevMonthTopView;

  public View hotTopView;

  public View xiapiView;

  /**
   * Must run on the UI thread. Each lookup throws, naming the field or method, when the id is
   * missing from source or the view has the wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Debounced, so rapid repeat taps do not each reach onViewClicked, which tells the ten buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gvGoods, "field 'gvGoods'", NoScrollGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    // tvSearch is type-checked and given a listener, but it is kept only in this local, not on the
    // fragment.
    TextView tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    // swipe_target must be a ScrollView in this layout; it is checked and then dropped.
    ScrollView swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    // From here on the views are bound only for clicks, so they are looked up without a cast, but
    // each must still exist.
    view = Utils.findRequiredView(source, R.id.iv_btn_custom_service, "method 'onViewClicked'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_complaint, "method 'onViewClicked'");
    wxComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_complaint, "method 'onViewClicked'");
    phoneComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month_top, "method 'onViewClicked'");
    monthTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_week_top, "method 'onViewClicked'");
    weekTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev_month_top, "method 'onViewClicked'");
    prevMonthTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_top, "method 'onViewClicked'");
    hotTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_xiapi, "method 'onViewClicked'");
    xiapiView = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first. Then each stored view loses its listener, which
    // releases the anonymous listeners that capture target.
    target.actionBar = null;
    target.ivRight = null;
    target.mBanner = null;
    target.gvGoods = null;
    target.refreshLayout = null;
    target.rvCategory = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    wxComplaintView.setOnClickListener(null);
    wxComplaintView = null;
    phoneComplaintView.setOnClickListener(null);
    phoneComplaintView = null;
    monthTopView.setOnClickListener(null);
    monthTopView = null;
    weekTopView.setOnClickListener(null);
    weekTopView = null;
    prevMonthTopView.setOnClickListener(null);
    prevMonthTopView = null;
    hotTopView.setOnClickListener(null);
    hotTopView = null;
    xiapiView.setOnClickListener(null);
    xiapiView = null;
  }
}
