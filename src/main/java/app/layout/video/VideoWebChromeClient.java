/*
 * Moves a web page's fullscreen video between the page layout and a separate container.
 * onShowCustomView keeps the video view and its callback, hides nonVideoLayout and fills
 * videoLayout with the video; onHideCustomView reverses each step and tells the page through the
 * stored callback. isVideoFullscreen makes a hide without a show do nothing, and
 * fullscreenToggleListener, when set, hears each switch.
 */
package app.layout.video;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.syvodor.quickstores.view.videoWebView.VideoEnabledWebView;

/**
 * 网页视频全屏：页面请求全屏时，把视频画面放进videoLayout并隐藏nonVideoLayout，退出时还原
 */
public class VideoWebChromeClient extends WebChromeClient {

    public interface FullscreenCallback {
        /**
         * Called with true on entering fullscreen and false on leaving.
         */
        void onFullscreenToggled(boolean fullscreen);
    }

    public View nonVideoLayout;
    public ViewGroup videoLayout;
    public View loadingView;
    public VideoEnabledWebView webView;
    /**
     * True from onShowCustomView until the matching onHideCustomView.
     */
    public boolean isVideoFullscreen;
    public FullscreenCallback fullscreenToggleListener;
    public View videoView;
    /**
     * Given by the WebView with the video view; called once on hide and then dropped.
     */
    public CustomViewCallback videoViewCallback;

    public VideoWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        isVideoFullscreen = true;
        // 视频画面铺满全屏容器
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        // The listener is optional; when null nobody is told.
        if (fullscreenToggleListener != null) {
            fullscreenToggleListener.onFullscreenToggled(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        videoLayout.setVisibility(View.INVISIBLE);
        // Removes the same view that onShowCustomView added.
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // 通知网页视频已退出全屏
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        // Both references are dropped so the old video view is not kept and the next show starts
        // from null.
        videoView = null;
        videoViewCallback = null;
        if (fullscreenToggleListener != null) {
            fullscreenToggleListener.onFullscreenToggled(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // 视频缓冲时显示的提示
        if (loadingView != null) {
            // The host's loading view is made visible before it is returned.
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        // Without a loading view the WebChromeClient default is used.
        return super.getVideoLoadingProgressView();
    }
}
