/*
 * Wallet screen showing the user's coin balance above a LedgerHistoryFragment. The balance comes
 * from two sources. The first is UserSession's cached wallet balance, which updateBalanceView
 * shows after a 1.2-second loading delay. The second is the server, queried by fetchCoins, which
 * also writes the fresh value back into UserSession. A "balanceUpdated" broadcast only sets a
 * flag; the refetch and the ledger reload happen at the next onResume. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.jalvovex.florasaini.test;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.models.coinpackages.Coins;
import com.fans.shivangiverma.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.PrefsManager;
import app.common.UserSession;
import app.bucket.LedgerHistoryFragment;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.Analytics;
import app.ui.ViewAnimationUtils;

import java.util.List;

import retrofit2.Response;

public class TestWalletActivity extends AppCompatActivity {

    public View loadingView;
    public TextView xpCountView;
    public String authToken;
    /**
     * Set by the broadcast receiver, then read and reset in onResume.
     */
    public boolean isBalanceUpdated = false;
    public BroadcastReceiver mReceiver;
    public IntentFilter filter;
    /**
     * Last balance from the server; it stays null until the first successful fetch, and onResume
     * uses this to choose between fetching and showing the cached value.
     */
    public String coins;

    private void onBackLayoutClick(View view) {
        onBackPressed();
    }

    private void onWalletCardClick(View view) {
        Analytics.sendUiClicked("Wallet_Coins_Tab_GoogleWallet");
        ActivityPurchaseCoins.launch(this);
    }

    public final void fetchCoins() {
        loadingView.setVisibility(View.VISIBLE);
        // Uses the token read in onCreate; the loading view stays visible until one of the two
        // callbacks hides it.
        ApiClientDirect.getApiService().getCoinsXp(authToken, "1.0.5").enqueue(new ApiCallback<Coins>() {
            @Override
            public void onResponseSuccess(Response<Coins> response) {
                loadingView.setVisibility(View.GONE);
                // A null body shows the response message. A body whose status_code is not 200, or
                // that has no coins, leaves the display unchanged.
                if (response.body() != null) {
                    if (response.body().status_code == 200 && response.body().data != null) {
                        if (response.body().data.coins != null) {
                            coins = response.body().data.coins;
                            String message = "onUpdateCoins -> onResponseSuccess response.body().data.coins : " + coins;
                            ViewAnimationUtils.setTextOrHideDefault(xpCountView, response.body().data.coins);
                            // Storing the value in UserSession lets updateBalanceView show it
                            // later without a request.
                            UserSession.getInstance().setWalletBalance(response.body().data.coins);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String message) {
                loadingView.setVisibility(View.GONE);
                // On failure, the cached session balance is shown instead.
                updateBalanceView();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void registerBalanceReceiver() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isBalanceUpdated = true;
            }
        };

        filter = new IntentFilter("balanceUpdated");
        // Registered in onCreate rather than onResume, so broadcasts are still received while the
        // activity is paused and the flag is ready at the next resume.
        registerReceiver(mReceiver, filter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_wallet);
        findViewById(R.id.backLayout).setOnClickListener(this::onBackLayoutClick);
        loadingView = findViewById(R.id.tv_loading);
        xpCountView = findViewById(R.id.tvXpCount);
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        // Shows the cached balance right away, before any fetch has finished.
        updateBalanceView();
        findViewById(R.id.cv_wallet).setOnClickListener(this::onWalletCardClick);
        LedgerHistoryFragment fragment = new LedgerHistoryFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is already in contentFragment, so the container holds a single
        // ledger fragment.
        transaction.replace(R.id.contentFragment, fragment,
                LedgerHistoryFragment.class.getSimpleName());
        transaction.commit();

        findViewById(R.id.iv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWalletInfo();
            }
        });

        registerBalanceReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        // The first resume fetches from the server; later resumes reuse the session balance.
        if (coins == null) {
            fetchCoins();
        } else {
            updateBalanceView();
        }

        String message = "onResume -> isBalanceUpdated : " + isBalanceUpdated;
        // A broadcast received since the last resume forces a refetch and a ledger reload; the
        // flag is cleared first, so each broadcast triggers this only once.
        if (isBalanceUpdated) {
            isBalanceUpdated = false;
            fetchCoins();
            refreshCoinsFragment();
        }
        super.onResume();
    }

    public final void updateBalanceView() {
        // A null or empty session balance shows "0" at once, with no delay.
        if (UserSession.getInstance().getWalletBalance() != null &&
                UserSession.getInstance().getWalletBalance().length() > 0) {
            loadingView.setVisibility(View.VISIBLE);
            xpCountView.setVisibility(View.GONE);
            // After 1200 ms the loading view is hidden and the session balance is shown, read at
            // that moment rather than when the delay was scheduled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.GONE);
                    xpCountView.setVisibility(View.VISIBLE);
                    ViewAnimationUtils.setTextOrHideDefault(xpCountView, UserSession.getInstance().getWalletBalance());
                }
            }, 1200);
        } else {
            ViewAnimationUtils.setTextOrHideDefault(xpCountView, "0");
        }
    }

    public final void showWalletInfo() {
        View view = View.inflate(this, R.layout.dialog_wallet_info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.show();
    }

    public final void refreshCoinsFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first fragment in the manager is checked; loadData is called only if it is a
        // LedgerHistoryFragment that is still added, and otherwise nothing happens.
        if (fragments.size() > 0 && fragments.get(0) != null && fragments.get(0) instanceof
                LedgerHistoryFragment && fragments.get(0).isAdded()) {
            ((LedgerHistoryFragment) fragments.get(0)).loadData();
        }
    }
}
