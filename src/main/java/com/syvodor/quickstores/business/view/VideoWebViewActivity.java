/*
 * Plays web video: the "url" extra is loaded into a VideoEnabledWebView whose chrome client is
 * given both layouts, a loading view and the WebView itself. Back first leaves fullscreen video,
 * then steps back in the page history, and only then closes. onPause and onResume pause and resume
 * the WebView along with the timers it shares with other WebViews, and onDestroy tears the WebView
 * down before unbinding the views. As an AppCompatActivity, it binds its own views in onCreate and
 * keeps the Unbinder.
 */
package com.syvodor.quickstores.business.view;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.business.goods.listener.FullscreenToggleListener;
import app.business.goods.listener.VideoFullscreenChromeClient;
import app.layout.video.VideoWebChromeClient;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.videoWebView.VideoEnabledWebView;

public class VideoWebViewActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; onBackPressed reads its isVideoFullscreen flag, so back handling
     * relies on onCreate having completed.
     */
    public VideoWebChromeClient webChromeClient;
    @BindView(R.id.webView)
    public VideoEnabledWebView webView;
    @BindView(R.id.nonVideoLayout)
    public RelativeLayout nonVideoLayout;
    @BindView(R.id.videoLayout)
    public ViewGroup videoLayout;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    public String url;
    public Unbinder unbinder;

    @Override
    public AssetManager getAssets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getAssets();
        }
        return super.getAssets();
    }

    @Override
    public void onBackPressed() {
        boolean handled;
        // Fullscreen takes priority: the first back press only leaves fullscreen, even when the
        // page has history.
        if (webChromeClient.isVideoFullscreen) {
            webChromeClient.onHideCustomView();
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.black), 0);
        AndroidBarUtils.setBarDarkMode(this, true);
        setContentView(R.layout.activity_video_webview);
        unbinder = ButterKnife.bind(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText("加载中...");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Only an empty string keeps the loading text. A null extra also passes this check, and
        // setText(null) leaves the title blank.
        if (!"".equals(title)) {
            tvTitle.setText(title);
        }

        //视频加载过程中提示界面
        final View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        webChromeClient = new VideoFullscreenChromeClient(this, nonVideoLayout, videoLayout, loadingView, webView);
        webChromeClient.fullscreenToggleListener = new FullscreenToggleListener(this);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new VideoWebViewClient(null));
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers acts on all WebViews in the process, not just this one, so it pairs with
        // pauseTimers in onPause.
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            // The WebView is removed from its parent before destroy, and timers are resumed so a
            // pause left from onPause does not stay in effect for other WebViews.
            nonVideoLayout.removeView(webView);
            webView.resumeTimers();
            webView.destroy();
            webView = null;
        }
        // unbinder is null only when onCreate did not reach ButterKnife.bind.
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public class VideoWebViewClient extends WebViewClient {
        public VideoWebViewClient(VideoFullscreenChromeClient webChromeClient) {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }


}
