/*
 * Looks up GoodsActivity's views in the given root view and stores them on the activity: the
 * keyword box, three radio groups, the list and the refresh layout. Five clickable views (iv_left,
 * tv_right, tv_synthesize, tv_sales_volume and tv_price) share one debouncing listener that sends
 * every click to target.onViewClicked. The constructor runs on the UI thread with the activity's
 * inflated layout. unbind then clears the activity's fields, detaches the five listeners and may
 * be called only once.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  public GoodsActivity target;

  /**
   * The five *View fields keep the clicked views so unbind can remove their listeners; the
   * activity gets no field for these views.
   */
  public View ivLeftView;

  public View tvRightView;

  public View tvSynthesizeView;

  public View tvSalesVolumeView;

  public View tvPriceView;

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all five views, and onViewClicked tells them apart by the view
    // passed in.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // findRequiredView throws if the id is missing from the layout, and the quoted text names what
    // needed the view in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(listener);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_synthesize, "method 'onViewClicked'");
    tvSynthesizeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "method 'onViewClicked'");
    tvSalesVolumeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'onViewClicked'");
    tvPriceView = view;
    view.setOnClickListener(listener);
    target.rgSynthesize = Utils.findRequiredViewAsType(source, R.id.rg_synthesize, "field 'rgSynthesize'", RadioGroup.class);
    target.rgSalesVolume = Utils.findRequiredViewAsType(source, R.id.rg_sales_volume, "field 'rgSalesVolume'", RadioGroup.class);
    target.rgPrice = Utils.findRequiredViewAsType(source, R.id.rg_price, "field 'rgPrice'", RadioGroup.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.rgSynthesize = null;
    target.rgSalesVolume = null;
    target.rgPrice = null;
    target.swipeTarget = null;
    target.refreshLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSynthesizeView.setOnClickListener(null);
    tvSynthesizeView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
  }
}
