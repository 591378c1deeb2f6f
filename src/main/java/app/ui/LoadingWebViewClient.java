/*
 * WebViewClient that toggles the owning screen's loading view: any resource load shows it, and a
 * finished page or an error hides it. The view is held on WebViewScreen and reached through static
 * getter and setter methods. onPageFinished looks the view up again by id, hides it and clears the
 * stored reference. After that, onLoadResource's null check keeps it hidden until the reference is
 * set again.
 */
package app.ui;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fans.shivangiverma.R;

/**
 * Shows the loading view while resources load, hides it when the page
 * finishes or fails, and opens every URL inside the same WebView.
 */
public class LoadingWebViewClient extends WebViewClient {
    public final WebViewScreen owner;

    public LoadingWebViewClient(WebViewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        if (WebViewScreen.getLoadingView(owner) != null) {
            WebViewScreen.getLoadingView(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loading the URL in this WebView and returning true keeps every navigation inside the
        // screen instead of handing it to another app.
        webView.loadUrl(str);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // Forwards the request-based error callback to the code-based overload, so both error
        // paths hide the loader the same way.
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        try {
            WebViewScreen.setLoadingView(owner, null);
            WebViewScreen.setLoadingView(owner, owner.findViewById(R.id.dotLoading));
            WebViewScreen.getLoadingView(owner).setVisibility(View.GONE);
            WebViewScreen.setLoadingView(owner, null);
        } catch (Exception e) {
            WebViewScreen.setLoadingView(owner, null);
            WebViewScreen.setLoadingView(owner, owner.findViewById(R.id.dotLoading));
            WebViewScreen.getLoadingView(owner).setVisibility(View.GONE);
            WebViewScreen.setLoadingView(owner, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        try {
            // If onPageFinished has already cleared the reference, this call throws, and the
            // exception is caught and printed.
            WebViewScreen.getLoadingView(owner).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
