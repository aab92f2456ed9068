/*
 * Resets a password using a phone number and an SMS code. initView starts a one-second ticker
 * that, while isCounting is true, counts the get-code button down from 60 and then re-enables it.
 * onViewClicked validates the phone before asking ActivityUtil to send a code. It validates phone,
 * code and both passwords before posting them through the presenter's UserApi model to
 * ForgetPasswordObserver. isCounting is public and this class only sets it to false, so the
 * countdown begins when other code sets it to true. onDestroy disposes the ticker.
 */
package com.syvodor.quickstores.business.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.util.ActivityUtil;
import com.syvodor.quickstores.R;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.business.goods.listener.ForgetPasswordCallback;
import app.network.api.UserApi;
import app.presenter.ForgetPasswordObserver;
import app.presenter.ForgetPasswordPresenter;
import com.luck.picture.lib.tools.DoubleUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity {

  @BindView(R.id.iv_left) public ImageView ivLeft;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.et_phone) public EditText etPhone;
  @BindView(R.id.et_code) public EditText etCode;
  @BindView(R.id.tv_btn_code) public TextView tvBtnCode;
  @BindView(R.id.et_new_pwd) public EditText etNewPwd;
  @BindView(R.id.et_confirm_pwd) public EditText etConfirmPwd;

  /**
   * Seconds left on the button. Starting from 60, counting ticks show 60 down to 1 over 60
   * seconds; the 61st tick re-enables the button and resets this to 60.
   */
  public int countdownSeconds = 60;
  /**
   * 是否正在倒计时
   **/
  public boolean isCounting = false;
  /**
   * The one-second tick, disposed when the screen is destroyed.
   */
  public Disposable countdown;

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget_password;
  }


  @SuppressLint({"CheckResult", "DefaultLocale"})
  @Override
  public void initView() {
    tvTitle.setText("忘记密码");
    ivLeft.setImageResource(R.mipmap.ic_back);
    ivRight.setVisibility(View.GONE);
    // 准备1秒后开始计时
    countdown = Observable.interval(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tick -> {
          // Ticks arrive for the screen's whole life, but while isCounting is false they change
          // nothing.
          if (isCounting) {
            if (countdownSeconds > 0) {
              tvBtnCode.setText(String.format("%d秒后重新获取", countdownSeconds));
              tvBtnCode.setEnabled(false);
              // Decremented after display, so the label never shows 0.
              countdownSeconds--;
            } else {
              //重新计时
              isCounting = false;
              tvBtnCode.setText("获取验证码");
              tvBtnCode.setEnabled(true);
              countdownSeconds = 60;
            }
          }
        });
  }

  @OnClick({R.id.iv_left, R.id.tv_btn_code, R.id.tv_btn_forget})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_btn_code:
        // Rapid repeat taps skip the code request, but the keyboard is still hidden below.
        if (!DoubleUtils.isFastDoubleClick()) {
          String phone = etPhone.getText().toString().trim();
          boolean phoneCorrect = true;
          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码后再获取验证码");
            phoneCorrect = false;
          } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            phoneCorrect = false;
          }
          if (phoneCorrect) {
            // Reached only when the phone is non-empty and passes the simple mobile-number check;
            // the callback receives this activity.
            ActivityUtil.sendVerifyCode(phone, 1,
                new ForgetPasswordCallback(this));
          }
        }
        KeyboardUtils.hideSoftInput(this);
        break;
      case R.id.tv_btn_forget:
        // Checks run in order: phone, code, new password, then confirm password. Each runs only if
        // all earlier ones passed, so only the first failure is shown.
        String phone = etPhone.getText().toString().trim();
        boolean isEnable = true;
        if (TextUtils.isEmpty(phone)) {
          isEnable = false;
          ToastUtils.showShort("请输入手机号码");
        } else if (!RegexUtils.isMobileSimple(phone)) {
          isEnable = false;
          ToastUtils.showShort("请输入正确的手机号码");
        }
        if (isEnable) {
          String code = etCode.getText().toString().trim();
          if (TextUtils.isEmpty(code)) {
            isEnable = false;
            ToastUtils.showShort("请输入验证码");
          }
        }
        if (isEnable) {
          String newPwd = etNewPwd.getText().toString().trim();
          if (TextUtils.isEmpty(newPwd)) {
            isEnable = false;
            ToastUtils.showShort("请输入新密码");
          } else if (newPwd.length() < 6) {
            isEnable = false;
            ToastUtils.showShort("密码必须大于6位");
          }
        }
        if (isEnable) {
          String confirmPwd = etConfirmPwd.getText().toString().trim();
          // The confirm field must be filled and match the new password.
          if (TextUtils.isEmpty(confirmPwd)) {
            isEnable = false;
            ToastUtils.showShort("请输入确认密码");
          } else if (!confirmPwd.equals(etNewPwd.getText().toString().trim())) {
            isEnable = false;
            ToastUtils.showShort("两次输入的密码不一致");
          }
        }
        if (isEnable) {
          ForgetPasswordPresenter forgetPasswordPresenter = (ForgetPasswordPresenter) this.presenter;
          // Submit only while the activity is still alive
          if (!ActivityUtil.isDestroyed(forgetPasswordPresenter.view)) {
            // The dialog is created and shown on the presenter's view before the request starts.
            BaseActivity activity = forgetPasswordPresenter.view;
            activity.createLoadingDialog("提交中...");
            activity.loadingDialog.show();
            UserApi model = forgetPasswordPresenter.model;
            ForgetPasswordObserver observer = new ForgetPasswordObserver(forgetPasswordPresenter);
            // The form uses trimmed values, so the password sent is exactly the string the checks
            // accepted.
            HashMap<String, String> map = new HashMap<>();
            map.put("telephone", phone);
            map.put("password", etNewPwd.getText().toString().trim());
            map.put("smsCode", etCode.getText().toString().trim());
            // The request runs on the io scheduler, and ForgetPasswordObserver receives the
            // response on the main thread.
            model.service.postFormFields("https://api.service.example/Api/User/UpdatePwd", map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
          }
        }
        // Runs for every submit tap, whether validation passed or not.
        KeyboardUtils.hideSoftInput(this);
        break;
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return new ForgetPasswordPresenter();
  }

  @Override
  public void onDestroy() {
    // 停止倒计时，关闭后不再更新按钮
    isCounting = false;
    // countdown is assigned in initView, so this relies on initView having run; disposing ends the
    // interval subscription.
    countdown.dispose();
    super.onDestroy();
  }

  @Override
  public ArrayList<String> getSubscribedTags() {
    ArrayList<String> tags = new ArrayList<>();
    // The single event tag this screen subscribes to.
    tags.add("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD");
    return tags;
  }

}
