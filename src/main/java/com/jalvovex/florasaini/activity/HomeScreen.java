package com.jalvovex.florasaini.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.Reward;

// The home screen opened after log-in (its tabs and menu come with the home issue).
public class HomeScreen extends AppCompatActivity {
    public static boolean showRewardOnStart;
    public static Reward pendingReward;
    public static boolean rewardDialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
    public static int rewardCoins;
}
