/*
 * Shows a web page named in the launching intent inside a WebView, with a header title, a back
 * arrow that asks before leaving, and a popup menu to open the link in a browser or copy it.
 * onCreate reads the extras and, only when a URL is present, initViews wires the views and
 * installs a WebViewClient before the page is loaded. That client keeps ordinary navigation inside
 * the WebView, sends tel: and mailto: links to dial and send intents, and hides or shows the
 * loading indicator. When a finished page URL carries the recharge success marker, fetchCoins
 * refreshes the wallet balance in UserSession and then closes the activity.
 */
package com.jalvovex.florasaini.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.models.coinpackages.Coins;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.blinkprogress.BlinkingLoader;

import app.common.PrefsManager;
import app.common.UserSession;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.AppUtils;
import app.widget.dialog.LoadingDialog;
import retrofit2.Response;

import java.util.List;

public class WebLinkActivity extends Activity implements View.OnClickListener {
    public ImageView backArrow;
    public WebView webView;
    /**
     * url and title come from the "webURL" and "webTITLE" extras; authToken is sent with the coin
     * request in fetchCoins.
     */
    public String url, title, authToken;
    public TextView headerTitle, threeDotOption;
    public Context context;
    /**
     * Default analytics name, replaced in onCreate when a title is given and reported by onResume.
     */
    public String screenName = "Social Web Link Screen";
    /**
     * Set in initViews and cleared again by onPageFinished, so code that uses it must allow for
     * null.
     */
    public BlinkingLoader loader;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_web_link);
        progressDialog = new LoadingDialog(context, "");
        // An empty string is the fallback when no token is stored, and it is passed to the coin
        // request unchanged.
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        if (getIntent() != null) {
            title = getIntent().getStringExtra("webTITLE");
            url = getIntent().getStringExtra("webURL");
        }

        // headerTitle is looked up only here, so it stays null when the title is missing or empty.
        if (title != null && title.length() > 0) {
            headerTitle = findViewById(R.id.tvHeaderTitle);
            screenName = title + "WebView Screen";
            headerTitle.setText(title);
        }

        // Without a URL initViews never runs, so webView, the back arrow and the menu button stay
        // unbound and no listeners are set.
        if (url != null) {
            initViews();
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so the tracked name already includes the title when one was passed.
        AppUtils.trackScreenView(screenName);
    }

    @Override
    public void onBackPressed() {
        String text = "Do you want to exit this page?";
        // The activity is not finished here; leaving is left to the dialog shown by AppUtils, and
        // the system back action is never passed to super.
        AppUtils.showTwoButtonDialog(context, text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;

            case R.id.tv_three_dot_option:
                // The popup is built on a themed wrapper so it takes the PopupMenu style, and it
                // is anchored to the three-dot view.
                androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.PopupMenu);
                PopupMenu popupMenu = new PopupMenu(themedContext, threeDotOption);
                popupMenu.inflate(R.menu.open_options_menu);
                popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(item));
                popupMenu.show();

                break;

        }
    }

    /**
     * Returns false for every item, including the two it handles.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_open_browser:
                // A null or empty url shows the generic error toast instead of firing the intent.
                if (url != null && url.length() > 0) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        // When no activity can view the URL, the exception is only printed and the
                        // user sees nothing.
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_copy_link:
                try {
                    if (url != null && url.length() > 0) {
                        // Any failure while reaching the clipboard falls into the catch below and
                        // shows the same toast as a missing URL.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", url);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Link Copied!", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
                break;
        }
        return false;
    }

    public final void initViews() {
        loader = findViewById(R.id.dotLoading);
        backArrow = findViewById(R.id.iv_back_arrow);
        backArrow.setOnClickListener(this);
        webView = findViewById(R.id.webView);
        // Cache and history are cleared before the first load, so each opening of the screen
        // starts fresh.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        threeDotOption = findViewById(R.id.tv_three_dot_option);
        threeDotOption.setOnClickListener(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every branch means the WebView never follows a link itself;
                // the last branch reloads it by hand in the same view.
                if (url.startsWith("tel:")) { // its tel: call
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The page is reloaded after handing the number to the dialer, whether or not
                    // a dialer was found.
                    view.reload();
                    return true;

                } else if (url.startsWith("mailto:")) { //its mail
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // Only the recipient list is taken from the mailto link; any subject or body
                    // in it is not copied into the intent.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{MailTo.parse(url).getTo()});
                    i.setType("text/plain");

                    //Prefer the Gmail app among the ACTION_SEND handlers
                    PackageManager pm = context.getPackageManager();
                    List<ResolveInfo> resInfo = pm.queryIntentActivities(i, 0);
                    ResolveInfo selected = null;
                    // The loop does not stop at the first hit, so when several handlers match, the
                    // last one in the query order wins.
                    for (ResolveInfo ri : resInfo)
                        if (ri.activityInfo.packageName.endsWith(".gm") || ri.activityInfo.name.toLowerCase().contains("gmail")) {
                            selected = ri;
                        }

                    // With no match the intent stays implicit and the system resolves the send
                    // target.
                    if (selected != null)
                        i.setClassName(selected.activityInfo.packageName, selected.activityInfo.name);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    view.reload();
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The marker is matched anywhere in the URL, so a query string such as
                // ...?apm_recharge_status=success&x=1 also triggers the coin refresh.
                if (url.contains("apm_recharge_status=success")) {
                    fetchCoins();
                }

                try {
                    // The loader is looked up again and then set back to null, so after the first
                    // finished page onLoadResource no longer shows it.
                    loader = null;
                    loader = findViewById(R.id.dotLoading);
                    loader.setVisibility(View.GONE);
                    loader = null;
                } catch (Exception e) {
                    loader = null;
                    loader = findViewById(R.id.dotLoading);
                    loader.setVisibility(View.GONE);
                    loader = null;
                    e.printStackTrace();
                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(webView, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                try {

                    // If onPageFinished has already cleared loader, the resulting exception is
                    // caught and only printed.
                    loader.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Shows the loader for each resource while the field is still set.
                if (loader != null)
                    loader.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void fetchCoins() {
        progressDialog.showLoading();
        // The request runs asynchronously; the dialog shown just above is cancelled in both
        // callbacks.
        ApiClientDirect.getApiService().getCoinsXp(authToken, "1.0.5").enqueue(new ApiCallback<Coins>() {
            @Override
            public void onResponse(Response<Coins> restResponse) {
                progressDialog.cancel();
                if (restResponse.body() != null) {
                    // The balance is updated only when the body reports status 200 and carries a
                    // non-null coin value; other bodies are silently ignored.
                    if (restResponse.body().status_code == 200 && restResponse.body().data != null && restResponse.body().data.coins != null)
                        UserSession.getInstance().setWalletBalance(restResponse.body().data.coins);
                } else
                    Toast.makeText(WebLinkActivity.this.getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // The activity finishes after every response and after every failure, whatever the
                // outcome.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                progressDialog.cancel();
                finish();
            }
        });
    }


}
