/*
 * Connects Login1Activity's action bar and two text fields to its fields. It sends clicks on the
 * register link, login button and forget link to onViewClicked. The three clickable views are held
 * here so unbind can remove their listeners; unbind may run once and throws on any later call.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;

public class Login1Activity_ViewBinding implements Unbinder {
  public Login1Activity target;

  public View tvBtnRegisterView;

  public View btnLoginView;

  public View tvBtnForgetView;

  @UiThread
  public Login1Activity_ViewBinding(final Login1Activity target, View source) {
    this.target = target;

    View view;
    // The action bar is bound as a plain View, so no type check is made for it.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "field 'tvBtnRegister' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_btn_register, "field 'tvBtnRegister'", TextView.class);
    tvBtnRegisterView = view;
    // Each click passes through a debouncing listener before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The forget link has no field on the activity, so it is looked up only for its click and is
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_btn_forget, "method 'onViewClicked'");
    tvBtnForgetView = view;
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
    Login1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.actionBar = null;
    target.etPhone = null;
    target.etPassword = null;

    // Detaching each listener drops the reference its anonymous class holds to the activity.
    tvBtnRegisterView.setOnClickListener(null);
    tvBtnRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvBtnForgetView.setOnClickListener(null);
    tvBtnForgetView = null;
  }
}
