/*
 * Starts the greeting history details activity from the adapter's context on every tap, with no
 * extras and no double-tap check.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.GreetingHistoryDetailsActivity;

public class GreetingHistoryClickListener implements View.OnClickListener {
public final GreetingHistoryAdapter adapter;

public GreetingHistoryClickListener(GreetingHistoryAdapter adapter) {
        this.adapter = adapter;
        }

@Override
public void onClick(View view) {
        GreetingHistoryAdapter.getContext(this.adapter).startActivity(new Intent(GreetingHistoryAdapter.getContext(this.adapter), GreetingHistoryDetailsActivity.class));
    }
}
