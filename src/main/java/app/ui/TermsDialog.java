package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The artist's terms and conditions page (UserSession.getTermsUrl) shown in a dialog over the screen.
public class TermsDialog extends Dialog {
    public TermsDialog(Context context, String url) {
        super(context);
        WebView web = new WebView(context);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        setContentView(web);
    }
}
