/*
 * Binds VideoWebViewActivity's WebView, both layouts and header views. The back icon calls
 * onBackPressed, so it follows the same order as the system back key: leave fullscreen, go back in
 * history, then close. Each lookup throws when its ID is missing or the view has the wrong type.
 * unbind clears every bound field, detaches the back listener and throws on a second call.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.view.videoWebView.VideoEnabledWebView;

public class VideoWebViewActivity_ViewBinding implements Unbinder {
  public VideoWebViewActivity target;

  public View viewIvLeft;

  @UiThread
  public VideoWebViewActivity_ViewBinding(final VideoWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", VideoEnabledWebView.class);
    target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
    // The result is discarded, so this only checks that the header exists and is a RelativeLayout;
    // a layout without it fails at bind time.
    Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'ivLeft'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calling onBackPressed rather than finish makes the icon leave fullscreen or go back in
        // history before it closes the screen.
        target.onBackPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's onDestroy may already have nulled webView; setting it to null again here is
    // harmless.
    target.webView = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
