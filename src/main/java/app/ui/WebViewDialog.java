/*
 * Shows one web page in a full-screen dialog with no title bar; the WebView is built and loaded in
 * onCreate, so when the dialog is first shown.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page (the terms, the privacy policy) in a full-screen dialog. */
public class WebViewDialog extends Dialog {
    public final String url;

    public WebViewDialog(Context context, String url) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        // Setting a WebViewClient keeps followed links inside this view instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        setContentView(webView);
    }
}
