/*
 * Binds EditTextActivity's fields and routes clicks on the left icon and the save button to
 * target.onViewClicked. The save button is bound for its click only and has no field. unbind
 * clears the fields and both listeners, and it throws on a second call.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvodor.quickstores.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  public EditTextActivity target;

  public View ivLeftView;
  /**
   * The only reference to the save button, needed so unbind can detach its listener.
   */
  public View btnSaveView;

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View with no cast, matching the activity's View-typed actionBar field.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    // The description names only the method, since no field holds this button.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etValue = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    // Both listeners are removed, so neither anonymous class keeps the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
