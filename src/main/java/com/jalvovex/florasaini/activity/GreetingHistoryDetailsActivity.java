/*
 * Shows a details screen whose video frame opens ExoplayerView on a fixed HLS sample, with a
 * request icon that toggles a report message and the message itself opening the help screen.
 * onCreate sets context, status bar and layout, then initViews finds the views and registers this
 * activity as click listener for four of them.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.RazrApplication;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;

public class GreetingHistoryDetailsActivity extends SlideTransitionActivity implements View.OnClickListener {

    public Context context;
    public LinearLayout closeButton;
    public ImageView requestButton;
    public ImageView backButton;
    public TextView reportMessageView;
    public FrameLayout videoFrame;
    public ImageView thumbnailView;
    public ImageView playButton;
    public ImageView shareButton;
    public ImageView downloadButton;

    /**
     * Four views are registered at the end, matching the four cases handled in onClick.
     */
    public final void initViews() {
        LinearLayout view = findViewById(R.id.header);
        closeButton = findViewById(R.id.imgDialogClose);
        requestButton = findViewById(R.id.imgRequest);
        backButton = findViewById(R.id.imgBack);
        TextView ticketId = findViewById(R.id.tvTicketId);
        reportMessageView = findViewById(R.id.tvReportMessage);
        videoFrame = findViewById(R.id.frame_video);
        thumbnailView = findViewById(R.id.iv_videos_thumbnail);
        playButton = findViewById(R.id.imgPlay);
        TextView timer = findViewById(R.id.tvTimer);
        shareButton = findViewById(R.id.imgShare);
        downloadButton = findViewById(R.id.imgDownload);
        TextView detail = findViewById(R.id.tvDetail);

        videoFrame.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        requestButton.setOnClickListener(this);
        reportMessageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.frame_video:{
                try {
                    // Started from the application context, which is not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to succeed.
                    Intent videoIntent = new Intent(RazrApplication.getAppContext(), ExoplayerView.class);
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    videoIntent.putExtra("isStrechedModeOn", true);
                    // The path ends in .m3u8, so ExoplayerView.initPlayer builds an HLS source for
                    // it, and VIDEO_NAME makes the player show "Testing" as its title.
                    videoIntent.putExtra("VIDEO_URL", "https://media.example/videos/sample/hlsvideo/playlist_hls_sample.mp4.m3u8");
                    videoIntent.putExtra("COVER_IMG", "https://media.example/videos/sample/hlsvideo/cover_sample.png");
                    videoIntent.putExtra("VIDEO_NAME", "Testing");
                    RazrApplication.getAppContext().startActivity(videoIntent);
                } catch (Throwable throwable) {
                    Toast.makeText(RazrApplication.getAppContext(), "Something is not right", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.imgDialogClose:{
                // Pops a stacked fragment if there is one, otherwise finishes this screen.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                break;
            }
            case R.id.imgRequest:{
                // Each tap on the request icon flips the report message between shown and gone.
                if(reportMessageView.getVisibility() == View.VISIBLE)
                    reportMessageView.setVisibility(View.GONE);
                else
                    reportMessageView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tvReportMessage:{
                // Opens the intent built by HelpSupportActivity.createIntent, started from this
                // activity's context.
                startActivity(HelpSupportActivity.createIntent());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_greeting_history_details);
        initViews();
    }
}
