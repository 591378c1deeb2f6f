/*
 * Shows the details of one coin-package purchase record that arrives in the launching intent under
 * the key ITEM_OBJ. onCreate binds the views first, then reads the record and fills the views
 * through populateDetails, then attaches the click handlers, so every view exists before anything
 * writes to it. The record is kept in the purchaseData field. The click handlers read that field
 * when clicked, to pass the order id to the help screen and to choose which artist app to open or
 * show in the store. Each resume reports the screenName string for screen tracking.
 */
package com.jalvovex.florasaini.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvovex.florasaini.models.sqlite.CoinPkgPurchaseHistoryData;
import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.ImageLoader;
import app.ui.PackageUtils;

public class TransactionDetailsActivity extends SlideTransitionActivity {
    /**
     * Set to this activity in onCreate and read through getActivityContext from inside the click
     * lambdas; it is null until onCreate has run.
     */
    public Context context;

    public LinearLayout dialogCloseButton;
    public TextView txnIdView;
    public TextView txnAmountView;
    public TextView txnDateTimeView;
    public TextView titleView;
    public TextView previousBalanceView;
    public TextView currentBalanceView;
    public TextView helpSupportView;

    public LinearLayout previousBalanceLayout;
    public LinearLayout currentBalanceLayout;
    public TextView artistNameView;
    public TextView paidViaView;
    public ImageView artistLogoView;
    public LinearLayout platformLayout;
    public ImageView platformIconView;
    public TextView platformView;

    /**
     * Stays null when the intent carries no record. In that case populateDetails is never called,
     * and the help link opens without an order id.
     */
    public CoinPkgPurchaseHistoryData purchaseData;
    /**
     * Name reported on every onResume for screen tracking.
     */
    public String screenName = "Coins Package Txn Detail Screen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_txn_details);
        // Views must be bound before loadPurchaseData, because populateDetails writes into them at
        // once.
        bindViews();
        loadPurchaseData();
        // Listeners are attached last; they read purchaseData only when clicked, not when they are
        // set up.
        setupClickListeners();
    }

    public final void loadPurchaseData() {
        if (getIntent() != null) {
            // The extra is cast to the record type, so whatever object is stored under ITEM_OBJ
            // has to be a CoinPkgPurchaseHistoryData.
            purchaseData = (CoinPkgPurchaseHistoryData) getIntent().getExtras().get("ITEM_OBJ");
            if (purchaseData != null) {
                populateDetails(purchaseData);
            }
        }
    }

    public final void bindViews() {
        titleView = findViewById(R.id.tv_txn_title);
        txnIdView = findViewById(R.id.tvTxnId);
        txnAmountView = findViewById(R.id.tvTxnAmount);
        txnDateTimeView = findViewById(R.id.tvTxnDateTime);
        paidViaView = findViewById(R.id.tv_paid_via);
        artistNameView = findViewById(R.id.tv_artistName);
        previousBalanceView = findViewById(R.id.tvPreWalletBalance);
        helpSupportView = findViewById(R.id.tv_help_support);
        currentBalanceView = findViewById(R.id.tvCurrentWalletBalance);
        previousBalanceLayout = findViewById(R.id.previousBalanceLayout);
        currentBalanceLayout = findViewById(R.id.currentBalanceLayout);
        artistLogoView = findViewById(R.id.ivArtistAppLogo);
        platformLayout = findViewById(R.id.ll_platform);
        platformIconView = findViewById(R.id.iv_platform);
        platformView = findViewById(R.id.tv_platform);

        dialogCloseButton = findViewById(R.id.imgDialogClose);
        // The close button behaves exactly like the back key.
        dialogCloseButton.setOnClickListener(view -> onBackPressed());
        String helpLineText = getString(R.string.str_contact_help_support);
        // Only the link styling is applied here; the click action for this text is attached later
        // in setupClickListeners.
        AppUtils.applyLinkStyle(context, helpLineText, helpSupportView, R.color.blue_color);
    }

    /* --------------------------- Fills the detail views from the purchase record --------------------------- */
    public final void populateDetails(CoinPkgPurchaseHistoryData data) {

        ViewUtils.setTextOrHideDefault(txnIdView, data._id);
        // Amount and currency code are joined by a single space; for example, 499 and INR give
        // "499 INR".
        ViewUtils.setTextOrHideDefault(txnAmountView, data.transaction_price + " " + data.currency_code);
        ViewUtils.setTextOrHideDefault(txnDateTimeView, data.updated_at);
        // The vendor goes inside parentheses; for example, vendor "x" gives "Paid via Wallet (x)".
        ViewUtils.setTextOrHideDefault(paidViaView, "Paid via Wallet (" + data.vendor + ")");

        // The photo is loaded only when present; otherwise the image view keeps whatever the
        // layout gives it.
        if (data.artist_photo != null) {

            ImageLoader.loadOffline(artistLogoView, data.artist_photo);
        }


        if (data.artist_first_name != null && data.artist_last_name != null) {
            // Html.fromHtml removes the font tag from the text, so first name "A" and last name
            // "B" produce the visible text "On The A B App.".
            ViewUtils.setTextOrHideDefault(artistNameView, Html.fromHtml("On <font color=#0C8236>The " + data.artist_first_name + " " + data.artist_last_name + " App</font>."));
            // The text is rebuilt from a plain String, so the colour span from the HTML is
            // dropped; the colour then comes from setTextColor on the next lines.
            SpannableString content = new SpannableString(artistNameView.getText().toString());
            // The underline starts at index 3 to skip "On " (two letters plus a space) and runs to
            // the end of the text, including the final period.
            content.setSpan(new UnderlineSpan(), 3, artistNameView.getText().toString().length(), 0);
            artistNameView.setTextColor(ContextCompat.getColor(context, R.color.zeegram_bg_color));
            artistNameView.setText(content);
        } else {
            // Both names are required; if either one is null, the view shows "NA." instead.
            ViewUtils.setTextOrHideDefault(artistNameView, Html.fromHtml("<font color=#0C8236>NA</font>."));

        }


        // Both balances are required; if either one is null, both balance rows are hidden
        // together.
        if (purchaseData.previous_wallet_balance != null && purchaseData.current_wallet_balance != null) {
            ViewUtils.setTextOrHideDefault(previousBalanceView, data.previous_wallet_balance);
            // An empty current balance is shown as "0", while the previous balance is passed
            // through as it is.
            ViewUtils.setTextOrHideDefault(currentBalanceView, data.current_wallet_balance.length() > 0 ? data.current_wallet_balance : "0");
        } else {
            previousBalanceLayout.setVisibility(View.GONE);
            currentBalanceLayout.setVisibility(View.GONE);
        }

        if (data.order_status != null) {
            // Only three exact lowercase values are matched. The title upper-cases the first
            // letter, so "pending" becomes "Payment Pending". Any other value, for example
            // "Successful", gives "Payment Status".
            switch (purchaseData.order_status) {
                case "successful":
                    ViewUtils.setTextOrHideDefault(titleView, "Payment " + data.order_status.substring(0, 1).toUpperCase() + data.order_status.substring(1));
                    break;
                case "failed":
                    ViewUtils.setTextOrHideDefault(titleView, "Payment " + data.order_status.substring(0, 1).toUpperCase() + data.order_status.substring(1));
                    break;
                case "pending":
                    ViewUtils.setTextOrHideDefault(titleView, "Payment " + data.order_status.substring(0, 1).toUpperCase() + data.order_status.substring(1));
                    break;
                default:
                    ViewUtils.setTextOrHideDefault(titleView, "Payment Status");
                    break;
            }
        } else {
            ViewUtils.setTextOrHideDefault(titleView, "Payment Status");
        }

        if (data.platform != null && data.platform.length() > 0) {
            // The row is made visible before the switch, so a platform other than the three below
            // stays shown with the icon and text the layout defines.
            platformLayout.setVisibility(View.VISIBLE);

            switch (data.platform) {
                case "android":
                    platformIconView.setImageResource(R.drawable.ic_android);
                    // The label shows the stored value unchanged, in lowercase; for example,
                    // "ios".
                    platformView.setText("" + data.platform);
                    break;
                case "ios":
                    platformIconView.setImageResource(R.drawable.ic_apple);
                    platformView.setText("" + data.platform);
                    break;

                case "web":
                    platformIconView.setImageResource(R.drawable.ic_web);
                    platformView.setText("" + data.platform);
                    break;

                default:
                    break;
            }

        }
    }

    /* ---------------------------------- Click listeners ----------------------------------- */
    public final void setupClickListeners() {
        helpSupportView.setOnClickListener(v -> {
            // The context comes through the static accessor because this code runs inside a
            // lambda.
            Intent ic = new Intent(getActivityContext(this), HelpSupportActivity.class);
            // The order id is added only when a record was loaded.
            if (getPurchaseData(TransactionDetailsActivity.this) != null)
                ic.putExtra("ORDER_ID", getPurchaseData(TransactionDetailsActivity.this)._id);
            // setFlags replaces any earlier flags with CLEAR_TOP, and NEW_TASK is then added on
            // top of it.
            startActivity(ic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        artistNameView.setOnClickListener(v -> {

            // Needs both the record and its first name. The match is on the first name alone and
            // is case-sensitive, and a name outside the five cases does nothing.
            if (getPurchaseData(TransactionDetailsActivity.this) != null && getPurchaseData(TransactionDetailsActivity.this).artist_first_name != null) {
                // Opens the artist's own app if installed, otherwise its store page
                switch (getPurchaseData(TransactionDetailsActivity.this).artist_first_name) {
                    case "Aria":
                        // In each case, the installed app is launched unless shouldSkipLaunch
                        // returns true. When it does return true, nothing happens and no store
                        // page opens either.
                        if (AppUtils.isPackageInstalled("com.example.aria", getActivityContext(this))) {
                            if (!PackageUtils.shouldSkipLaunch(getActivityContext(this), "com.example.aria")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.aria");

                                startActivity(launchIntent);
                            }
                        } else {
                            try {
                                // The market scheme needs a store app to handle it. If none can,
                                // ActivityNotFoundException leads to the web store address
                                // instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.aria")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.aria")));
                            }
                        }

                        break;
                    case "Celia":


                        if (AppUtils.isPackageInstalled("com.example.celia", getActivityContext(this))) {
                            if (!PackageUtils.shouldSkipLaunch(getActivityContext(this), "com.example.celia")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.celia");

                                startActivity(launchIntent);
                            }
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.celia")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.celia")));
                            }
                        }
                        break;
                    case "Emil":


                        if (AppUtils.isPackageInstalled("com.example.emil", getActivityContext(this))) {
                            if (!PackageUtils.shouldSkipLaunch(getActivityContext(this), "com.example.emil")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.emil");

                                startActivity(launchIntent);
                            }
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.emil")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.emil")));
                            }
                        }
                        break;
                    case "Dalia":


                        if (AppUtils.isPackageInstalled("com.example.dalia", getActivityContext(this))) {
                            if (!PackageUtils.shouldSkipLaunch(getActivityContext(this), "com.example.dalia")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.dalia");

                                startActivity(launchIntent);
                            }
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dalia")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.dalia")));
                            }
                        }
                        break;
                    case "Bruno":


                        if (AppUtils.isPackageInstalled("com.example.bruno", getActivityContext(this))) {
                            if (!PackageUtils.shouldSkipLaunch(getActivityContext(this), "com.example.bruno")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.bruno");

                                startActivity(launchIntent);
                            }
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bruno")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.bruno")));
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Static accessor used by the lambdas. It returns the field as it is at click time, which is
     * null when no record was loaded.
     */
    public static CoinPkgPurchaseHistoryData getPurchaseData(TransactionDetailsActivity transactionDetailsActivity) {
        return transactionDetailsActivity.purchaseData;
    }

    /**
     * Returns the context field, which holds this activity once onCreate has run.
     */
    public static Context getActivityContext(TransactionDetailsActivity activity) {
        return activity.context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the help screen or an artist app, so a
        // single visit can be reported more than once.
        AppUtils.trackScreenView(screenName);
    }
}
