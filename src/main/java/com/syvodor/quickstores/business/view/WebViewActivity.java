/*
 * Shows an arbitrary page inside the app. The "url", "title" and "xiapi" extras are read from the
 * intent, WebSettings are set for JavaScript, zoom, DOM storage and uncached loading, the URL is
 * loaded, and ExternalLinkWebViewClient, which is given this activity, handles later navigation.
 * The back icon only finishes the activity. onDestroy clears the WebView's cache, history and form
 * data, removes it from its container and destroys it.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.business.goods.listener.ExternalLinkWebViewClient;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.llContainer)
    public LinearLayout llContainer;
    @BindView(R.id.web_main)
    public WebView webView;

    public boolean xiapiMode;
    public String url;

    @Override
    public AssetManager getAssets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getAssets();
        }
        return super.getAssets();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("其他页面");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Defaults to false when the caller does not pass the extra.
        xiapiMode = intent.getBooleanExtra("xiapi", false);
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Only an empty string keeps the default title; a null extra passes too and leaves the
        // title blank.
        if (!"".equals(title)) {
            tvTitle.setText(title);
        }
        WebSettings webSetting = webView.getSettings();
        //设置支持javascript
        webSetting.setJavaScriptEnabled(true);
        //扩大比例的缩放
        webSetting.setUseWideViewPort(true);
        //自适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        //设置可以缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);
        //设置布局方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许js弹出窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启jjs的localStorage
        webSetting.setDomStorageEnabled(true);
        // Every load goes to the network and ignores cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        // 文件URL中的脚本不可访问其他文件或来源
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //如果HTTPS用另外一种协议加载了HTTP内容后是否允许加载，5.0以上才有的属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTP content inside an HTTPS page is blocked unless allowed here;
            // earlier versions allow it without this call.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);
        //设置webView的WebViewClient
        webView.setWebViewClient(new ExternalLinkWebViewClient(this));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            // The WebView is detached from its container before destroy so no parent still holds
            // it.
            llContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
