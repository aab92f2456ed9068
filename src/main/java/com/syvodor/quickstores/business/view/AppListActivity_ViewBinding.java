/*
 * Fills an AppListActivity's view fields from a source view and gives the left icon a debounced
 * click handler that closes the activity. unbind undoes this work. It must follow the constructor
 * and can run only once, because a second call finds target already cleared and throws.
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

import com.syvodor.quickstores.R;

public class AppListActivity_ViewBinding implements Unbinder {
  public AppListActivity target;

  /**
   * Kept apart from target.ivLeft so unbind can still detach the click listener after that field
   * has been set to null.
   */
  public View ivLeftView;

  @UiThread
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;

    View view;
    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rvApp, "field 'rvApp'", RecyclerView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    // Fetched as a plain View first because the same view fills ivLeft and also receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'btnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because of the id check, the handler finishes the activity only when the clicked view is
        // iv_left itself.
        if (p0.getId() == R.id.iv_left) {
          target.finish();
        }
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.rvApp = null;
    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
