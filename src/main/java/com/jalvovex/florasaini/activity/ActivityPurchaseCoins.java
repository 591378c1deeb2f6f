/*
 * Lists the coin packs for sale and the wallet balance. BillingManager does the store work and
 * reports back through the BillingCallback methods. A tapped pack goes to billingManager.buy.
 * Loaded packs or a billing error close the manager's progress dialog. A captured purchase
 * refreshes the balance and then either asks for mobile verification or broadcasts
 * "balanceUpdated".
 */
package com.jalvovex.florasaini.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import com.jalvovex.florasaini.models.sqlite.InAppPackages;

import java.util.List;

import app.billing.BillingManager;
import app.common.UserSession;
import app.live.tasks.DismissPurchaseDialogTask;
import app.live.tasks.PurchaseBalanceCallback;
import app.ui.AppUtils;
import app.ui.adapters.CoinPackAdapter;

/** The coin packs for sale (Google Play billing, BillingManager) and the customer's balance; a bought pack adds its coins. */
public class ActivityPurchaseCoins extends AppCompatActivity implements BillingManager.BillingCallback, ItemClickListener {

    /** The purchase screen a balance callback was made for. */
    public static class PurchaseHost {
        /**
         * Lets PurchaseBalanceCallback reach this screen.
         */
        public final ActivityPurchaseCoins activity;

        PurchaseHost(ActivityPurchaseCoins activity) {
            this.activity = activity;
        }
    }

    /** The purchase screen whose loader a dismiss task closes. */
    public static class DismissHost {
        /**
         * Lets DismissPurchaseDialogTask reach this screen.
         */
        public final ActivityPurchaseCoins activity;

        DismissHost(ActivityPurchaseCoins activity) {
            this.activity = activity;
        }
    }

    public Context context;
    public BillingManager billingManager;
    public RecyclerView packsList;
    public TextView balanceText, messageText;
    public ProgressBar progressBar;
    /**
     * One host of each kind is created with the screen and reused for every callback.
     */
    private final PurchaseHost purchaseHost = new PurchaseHost(this);
    private final DismissHost dismissHost = new DismissHost(this);

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivityPurchaseCoins.class));
    }

    /**
     * Returns null until onCreate sets the field.
     */
    public static Context getContext(ActivityPurchaseCoins activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_coins);
        context = this;
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        balanceText = findViewById(R.id.tvCoinsBalance);
        messageText = findViewById(R.id.error_txt_cause);
        progressBar = findViewById(R.id.progressBarCoins);
        packsList = findViewById(R.id.rvPurchaseCoins);
        packsList.setLayoutManager(new LinearLayoutManager(this));
        // The balance is shown from the session before the billing manager is created.
        showBalance();
        // The activity serves as both the context and the callback that receives packages, errors
        // and captured purchases.
        billingManager = new BillingManager(this, this);
    }

    private void showBalance() {
        String balance = UserSession.getInstance().getWalletBalance();
        // A missing or empty balance shows as "0".
        balanceText.setText(balance == null || balance.isEmpty() ? "0" : balance);
    }

    @Override
    public void onPackagesLoaded(List<InAppPackages> packages) {
        // The manager's progress dialog is closed through a task run on the UI thread.
        runOnUiThread(new DismissPurchaseDialogTask(dismissHost, BillingManager.getProgress(billingManager)));
        progressBar.setVisibility(View.GONE);
        // The activity is also the adapter's click listener, so taps come back to onItemClick.
        packsList.setAdapter(new CoinPackAdapter(this, packages, this));
    }

    @Override
    public void onItemClick(int action, int position, Object packs) {
        // The action is ignored; the pack list handed back by the adapter is indexed by the tapped
        // position.
        billingManager.buy(((List<InAppPackages>) packs).get(position));
    }

    @Override
    public void onBillingError(String message) {
        // An error closes the same progress dialog and hides the spinner, then shows the message
        // both inline and as a toast.
        runOnUiThread(new DismissPurchaseDialogTask(dismissHost, BillingManager.getProgress(billingManager)));
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseCaptured(String message) {
        // A success hides any earlier error text.
        messageText.setVisibility(View.GONE);
        showBalance();
        // A customer in the EPU bucket without a verified mobile gets the verification dialog
        // instead, and this branch sends no balance broadcast.
        if (UserSession.getInstance().isEpuBucket() && !UserSession.getInstance().isMobileVerified()) {
            AppUtils.showMobileEmailVerificationDialog(this, new Dialog(this, R.style.DialogSlideAnimTwo), false, false, new PurchaseBalanceCallback(purchaseHost));
        } else {
            sendBroadcast(new Intent("balanceUpdated"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager created in onCreate.
        billingManager.end();
    }
}
