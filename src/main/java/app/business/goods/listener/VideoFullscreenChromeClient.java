/*
 * Chrome client for the video web-view screen. It passes the non-video view, video container,
 * progress view and web view to VideoWebChromeClient, and overrides progress updates so they do
 * nothing.
 */
package app.business.goods.listener;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.layout.video.VideoWebChromeClient;

import com.syvodor.quickstores.business.view.VideoWebViewActivity;
import com.syvodor.quickstores.view.videoWebView.VideoEnabledWebView;

public class VideoFullscreenChromeClient extends VideoWebChromeClient {
    public VideoFullscreenChromeClient(VideoWebViewActivity activity, View nonVideoView, ViewGroup videoContainer, View progressView, VideoEnabledWebView videoEnabledWebView) {
        super(nonVideoView, videoContainer, progressView, videoEnabledWebView);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // nothing
    }
}
