/*
 * Shows a list screen whose close button pops a fragment or finishes the activity; onCreate sets
 * context, status bar and layout before initViews builds the list.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

import app.ui.adapters.GreetingHistoryAdapter;
import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;

import java.util.ArrayList;

public class GreetingHistoryActivity extends SlideTransitionActivity implements View.OnClickListener {

    public Context context;
    public LinearLayout closeButton;
    public RecyclerView recyclerView;
    public GreetingHistoryAdapter adapter;
    public ArrayList<String> items;
    public LinearLayoutManager layoutManager;

    /**
     * Fills the adapter with four identical "Data" strings, so the list shows four rows; context
     * must already be set by onCreate because the layout manager and adapter both take it.
     */
    public final void initViews() {
        closeButton = findViewById(R.id.imgDialogClose);
        recyclerView = findViewById(R.id.rcv_list);

        items = new ArrayList<>();

        // Tells RecyclerView that adapter changes never resize the view itself, which spares it
        // full relayouts.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        items.add("Data");
        items.add("Data");
        items.add("Data");
        items.add("Data");
        adapter = new GreetingHistoryAdapter(context,items);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgDialogClose:{
                // Pops a fragment if one is on the back stack; only an empty stack makes closing
                // end the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_greeting_history);
        initViews();
    }
}
