/*
 * Edits one text value. The launching intent supplies a title and a starting value. Saving returns
 * the trimmed input as an activity result, while the back icon returns RESULT_CANCELED. Both
 * clicks arrive at onViewClicked, which tells them apart by view id.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class EditTextActivity extends BaseActivity {

  @BindView(R.id.iv_left) public ImageView ivLeft;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.et_value) public EditText etValue;
  @BindView(R.id.action_bar) public View actionBar;
  /**
   * Reused in the input hint and in the empty-input toast, each prefixed with the same prompt.
   */
  public String title;

  @Override
  public int getLayoutId() {
    return R.layout.activity_edit_text;
  }

  @Override
  public void initView() {
    AndroidBarUtils.setBarTranslucent(this);
    AndroidBarUtils.setBarPaddingTop(this, actionBar);
    title = getIntent().getStringExtra("EXTRA_KEY_TITLE");
    tvTitle.setText(title);
    ivLeft.setImageResource(R.mipmap.ic_back);
    ivRight.setVisibility(View.GONE);
    etValue.setHint(
        "请输入" + title);
    String value = getIntent().getStringExtra("EXTRA_KEY_VALUE");
    // A missing value extra leaves the field empty.
    etValue.setText(value);
  }

  @Override
  public BasePresenter createPresenter() {
    // This screen needs no presenter and subscribes to no tags.
    return null;
  }

  @Override
  public ArrayList<String> getSubscribedTags() {
    return null;
  }

  @OnClick({R.id.iv_left, R.id.btn_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_save:
        // Trimmed, so input of only spaces counts as empty and keeps the screen open with a toast.
        String inputValue = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(inputValue)) {
          ToastUtils.showShort(
              "请输入" + title);
          return;
        }
        Intent intent = new Intent();
        // The caller reads the edited value under this key when the result is RESULT_OK.
        intent.putExtra("EXTRA_KEY_RESULT_VALUE", inputValue);
        setResult(RESULT_OK, intent);
        finish();
        break;
      case R.id.iv_left:
        setResult(RESULT_CANCELED);
        finish();
        break;
    }
  }
}
