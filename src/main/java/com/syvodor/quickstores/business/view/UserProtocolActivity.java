/*
 * Shows a static agreement page from its layout under a fixed title, with the right header icon
 * hidden. It has no presenter and no subscribed tags, since both methods return null, and the back
 * icon only finishes the activity.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvodor.quickstores.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;

public class UserProtocolActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("网店通用户使用协议");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }
}
