package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import app.ui.AppUtils;

// The picture of a poll in the videos feed: seen full screen (as a bucket poll's picture, BucketPollPhotoClickListener).
public class DeleteClickListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;
    public final VideoFeedAdapter.PollViewHolder holder;

    public DeleteClickListener(VideoFeedAdapter adapter, VideoFeedAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time. It is -1 while the row is removed or rebinding, so
        // such taps are dropped.
        int position = holder.getAdapterPosition();
        // A double tap also ends here, giving one preview per tap.
        if (position < 0 || AppUtils.isDoubleTap()) return;
        VideoBucketContentsData item = VideoFeedAdapter.getItemList(adapter).get(position);
        AppUtils.showImagePreview(VideoFeedAdapter.getContext(adapter), item.photo_cover);
    }
}
