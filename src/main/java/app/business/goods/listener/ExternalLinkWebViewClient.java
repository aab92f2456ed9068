/*
 * Routes link clicks in the web-view screen: http and https URLs load in the screen's own WebView,
 * and any other scheme goes to the system as a view intent. When a page finishes and xiapiMode is
 * set, a TipDialog is shown and the flag cleared.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.TipDialog;

import com.syvodor.quickstores.business.view.WebViewActivity;

public class ExternalLinkWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public ExternalLinkWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            activity.webView.loadUrl(url);
            // Handled here, so the WebView does not load the same URL a second time.
            return true;
        }
        // If no app can handle the scheme the exception is swallowed, so the click simply does
        // nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ignore) {
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.xiapiMode) {
            new TipDialog(activity).show();
            // Cleared at once so later page loads in the same screen show no further tip.
            activity.xiapiMode = false;
        }
    }
}
