/*
 * Lets the user choose a payment method. initView sets up the title bar and requests payment links
 * from the pay-tools service, and setData stores the WeChat and Alipay URLs. A tap on either pay
 * button opens WebViewActivity with the stored URL and a matching title, or shows a toast when
 * that URL is still empty. The back icon closes the screen.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ActivityUtil;
import com.blankj.utilcode.util.ToastUtils;
import app.network.api.PayToolsApi;
import app.presenter.PayTypeObserver;
import app.presenter.PayTypePresenter;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.util.JsonUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.PayToolsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 付款类型
 *
 */

public class PayTypeActivity extends BaseActivity {
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Both stay null until setData receives a non-null body, so a tap before then shows the toast.
     */
    public String wxPayUrl;
    public String aliPayUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    public BasePresenter createPresenter() {
        return new PayTypePresenter();
    }

    @Override
    public void initView() {
        tvTitle.setText("选择支付方式");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        // 获取支付方式
        PayTypePresenter payTypePresenter = (PayTypePresenter) presenter;
        // The request is skipped when the presenter's view is already destroyed. Otherwise a
        // loading state is shown, the call runs on an io thread, and PayTypeObserver gets the
        // result on the main thread, where it may touch views.
        if (!ActivityUtil.isDestroyed(payTypePresenter.view)) {
            payTypePresenter.view.showLoading();
            PayToolsApi model = payTypePresenter.model;
            PayTypeObserver observer = new PayTypeObserver(payTypePresenter);
            model.service.getPayTools("https://api.example/Api/Tools/GetPayment")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 保存微信、支付宝支付链接
     */
    public void setData(PayToolsEntity.PayToolsBean body) {
        // A null body leaves any URLs from an earlier call in place.
        if (body != null) {
            wxPayUrl = body.wxPayUrl;
            aliPayUrl = body.aliPayUrl;
        }
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        // The tag list comes from JsonUtils, built from the single tag string.
        return JsonUtils.getStringList("PAYTYPE_ACTIVITY_GET_PAYMENT");

    }

    @OnClick({R.id.iv_btn_wxpay,R.id.iv_btn_alipay,R.id.iv_left})
    public void onViewClicked(View view) {
        // Built before the switch, so it is also created for the back click, even though that path
        // only finishes.
        Intent intent=new Intent(this,WebViewActivity.class);
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_btn_wxpay:
                // TextUtils.isEmpty covers both null and "", so a missing or blank link falls
                // through to the toast.
                if (!TextUtils.isEmpty(wxPayUrl)){
                    intent.putExtra("url",wxPayUrl);
                    intent.putExtra("title","微信支付");
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("未获取到支付连接");
                }
                break;
            case R.id.iv_btn_alipay:
                if (!TextUtils.isEmpty(aliPayUrl)){
                    intent.putExtra("url",aliPayUrl);
                    intent.putExtra("title","支付宝支付");
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("未获取到支付连接");
                }
                break;
        }
    }
}
