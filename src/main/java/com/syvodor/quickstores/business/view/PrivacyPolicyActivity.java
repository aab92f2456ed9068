/*
 * Shows the privacy policy screen. initView sets the title, the back icon and hides the right
 * icon, and tapping back finishes the activity. No presenter is created, and null is returned for
 * the subscribed tags.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;

import com.syvodor.quickstores.R;

import java.util.ArrayList;

/**
 * 隐私策略
 *
 */

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("网店通隐私政策");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Bound only to the back icon, so the clicked view is not checked.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }
}
