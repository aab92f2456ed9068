/*
 * Fills WebViewActivity's six view fields from source, including the web view under id web_main.
 * Back-arrow clicks go through a debounced listener to onViewClicked. unbind runs once, nulls all
 * six fields and detaches that listener; the back arrow's view is the only view reference this
 * class keeps.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.syvodor.quickstores.R;

/**
 * Binds WebViewActivity's header, container and web view. Only the back arrow gets a click
 * listener.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public View ivLeftView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        // Looked up untyped and then cast, since this one view serves as ivLeft and as the click
        // source.
        View iv_left = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(iv_left, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = iv_left;
        iv_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // ivRight is bound as a field only, so taps on it never reach onViewClicked from here.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.llContainer = null;
        target.webView = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
