/*
 * Adapts a paged list of greeting orders to a RecyclerView. Items with a non-null id render as
 * order cards, while an item with a null id is a trailing placeholder row that shows a progress
 * bar while `loading` is true and a retry layout otherwise. A paging caller adds the placeholder
 * with addLoadingItem, sets the loading flag, and later calls appendItems, which drops the
 * placeholder before inserting the new page. Row and retry taps go to the callbacks given to the
 * constructor, and a completed greeting's cover opens a video detail screen.
 */
package app.ui.adapters;

import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.activity.GreetingVideoDetailActivity;
import com.jalvovex.florasaini.models.GreetingsList;
import com.fans.shivangiverma.R;

import app.ViewIds;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class GreetingsAdapter
        extends RecyclerView.Adapter<SimpleViewHolder> {

    public final SlideTransitionActivity activity;
    public final FeedCallback retryListener;
    public final ItemClickListener clickListener;
    /**
     * On the first appendItems this becomes the caller's own list object, so later edits here and
     * through getGreetings affect that same list.
     */
    public List<GreetingsList.Data.List> greetings;
    /**
     * Read only when a placeholder row is bound; setLoading sends no notification, so the row
     * shows a new value only once it is bound again.
     */
    public boolean loading;


    public GreetingsAdapter(
            SlideTransitionActivity activity, FeedCallback retryWhilePaging, ItemClickListener clickedItem) {
        this.activity = activity;
        this.retryListener = retryWhilePaging;
        this.clickListener = clickedItem;
        this.greetings = new ArrayList<>(0);
    }

    public final void appendItems(List<GreetingsList.Data.List> list) {
        // With nothing shown there is no placeholder to remove, and removeLoadingItem would fail
        // on an empty list, so the page is adopted directly.
        if (greetings.isEmpty()) {
            this.greetings = list;
            notifyItemRangeInserted(0, list.size());
        } else {
            // The placeholder must go first so that mark is the first free index. With 10 cards
            // plus a placeholder, removal leaves 10 items, and a page of 5 lands at positions 10
            // to 14.
            removeLoadingItem();
            int mark = greetings.size();
            greetings.addAll(mark, list);
            notifyItemRangeInserted(mark, list.size());
        }
    }

    public final void addLoadingItem() {
        // Bind and removal logic treat any item whose id is null as the placeholder row.
        greetings.add(new GreetingsList.Data.List());
        notifyItemInserted(greetings.size() - 1);
    }

    public final void clearItems() {
        greetings.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return greetings.size();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder simpleViewHolder, int pos) {
        GreetingsList.Data.List greeting = greetings.get(pos);

        // A card is shown only for real items; the placeholder branch below hides the card
        // instead.
        if (greeting.id != null) {
            simpleViewHolder.itemView.findViewById(ViewIds.progressBar).setVisibility(View.GONE);
            simpleViewHolder.itemView.findViewById(ViewIds.retryLayout).setVisibility(View.GONE);
            simpleViewHolder.itemView.findViewById(ViewIds.greetingCard).setVisibility(View.VISIBLE);

            String hint = "ORDER ID - ";
            SpannableString passbookIdText = new SpannableString(hint + greeting.passbookId);
            ((TextView) simpleViewHolder.itemView.findViewById(ViewIds.tvOrderId)).
                    setText(passbookIdText);
            ((TextView) simpleViewHolder.itemView.findViewById(ViewIds.tvMessage)).
                    setText(greeting.message);
            String status = greeting.status;
            TextView tvGreetingStatus = simpleViewHolder.itemView.
                    findViewById(ViewIds.tvGreetingStatus);
            bindStatus(status, tvGreetingStatus);
            // Reparses createdAt from a 12-hour pattern into a day, month-name and year display
            // with an AM/PM marker.
            String datetime = AppUtils.convertDateString(greeting.createdAt,
                    "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy | hh:mm aaa");
            ((TextView) simpleViewHolder.itemView.findViewById(ViewIds.tvDate))
                    .setText(datetime);
            // setClipToOutline exists only from API 21, so older devices skip the rounded
            // clipping.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                simpleViewHolder.itemView.findViewById(ViewIds.ivVideoCover)
                        .setClipToOutline(true);
            }
            // Views are recycled, so the else branch clears any listener left by a completed row
            // bound earlier to this holder.
            if (greeting.status != null &&
                    greeting.status.equals("completed") &&
                    greeting.video != null &&
                    greeting.video.cover != null) {
                Glide.with(activity.getApplicationContext()).load(greeting.video.cover)
                        .into((ImageView) simpleViewHolder.itemView.findViewById(ViewIds.ivVideoCover));
                simpleViewHolder.itemView.findViewById(ViewIds.ivVideoCover).setOnClickListener(view -> {
                    openVideo(greeting);
                });
            } else {
                simpleViewHolder.itemView.findViewById(ViewIds.ivVideoCover)
                        .setOnClickListener(null);
            }

            // The position is captured when the row is bound and passed on to the item click
            // listener.
            simpleViewHolder.itemView.setOnClickListener(view -> {
                onItemClick(pos);
            });
        } else {
            // Placeholder row: the loading flag chooses between the spinner and the retry layout
            // that calls the paging retry callback.
            if (loading) {
                simpleViewHolder.itemView.findViewById(ViewIds.progressBar).setVisibility(View.VISIBLE);
                simpleViewHolder.itemView.findViewById(ViewIds.retryLayout).setVisibility(View.GONE);
                simpleViewHolder.itemView.findViewById(ViewIds.greetingCard).setVisibility(View.GONE);
            } else {
                simpleViewHolder.itemView.findViewById(ViewIds.progressBar).setVisibility(View.GONE);
                simpleViewHolder.itemView.findViewById(ViewIds.retryLayout).setVisibility(View.VISIBLE);
                simpleViewHolder.itemView.findViewById(ViewIds.greetingCard).setVisibility(View.GONE);
                simpleViewHolder.itemView.findViewById(ViewIds.retryLayout)
                        .setOnClickListener(view -> onRetryClick());
            }
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // Every row uses one layout, so the second argument, the view type, is not consulted; bind
        // toggles visibility to pick the section shown.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_greetings_list, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Reached only from the cover listener set when video and its cover are non-null, so
     * greeting.video is not null here.
     */
    private void openVideo(GreetingsList.Data.List greeting) {

        String videoUrl = greeting.video.url;
        String imageUrl = greeting.video.cover;
        String videoUrlNaked = greeting.video.url_naked;
        String passbookId = greeting.passbookId;

        activity.startActivity(new Intent(activity, GreetingVideoDetailActivity.class).putExtra("video_url", videoUrl)
                .putExtra("thumbnail_url", imageUrl).putExtra("download_url", videoUrlNaked).putExtra("order_id", passbookId));
    }

    /**
     * Only the last item is checked, and it is removed only when its id is null. On an empty list
     * get throws IndexOutOfBoundsException, since the index is -1.
     */
    public final void removeLoadingItem() {
        int mark = greetings.size() - 1;
        GreetingsList.Data.List item = greetings.get(mark);
        if (item.id == null) {
            greetings.remove(item);
            notifyItemRemoved(mark);
        }
    }

    /**
     * Starts the player screen in a new task with the video URL, the cover image, a fixed name and
     * an empty id.
     */
    public final void playVideo(String videoUrl, String imgUrl, String videoUrlNaked, String passbookId) {
        Intent intent = new Intent(activity, ExoplayerView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("COVER_IMG", imgUrl);
        intent.putExtra("VIDEO_NAME", "Examplesoft video");
        intent.putExtra("VIDEO_ID", "");
        activity.startActivity(intent);

    }

    private void onRetryClick() {
        retryListener.retry();
    }

    private void onItemClick(int pos) {
        // Only the position is meaningful here; -1 and null fill the other listener arguments.
        clickListener.onItemClicked(-1, pos, null);
    }

    public final void bindStatus(
            String status, TextView textView) {
        int greenColorId = R.color.md_green_500;
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string and, like any unlisted status, falls through to N/A.
        switch (status == null ? "" : status) {
            case "completed":

                textView.setText("Received");
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                        greenColorId));
                return;

            case "processing":

                textView.setText("Pending");
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                        R.color.color_yellow));
                return;

            case "submitted":

                textView.setText("Pending");
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                        R.color.color_yellow));
                return;

            case "pending":

                textView.setText("Pending");
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                        R.color.color_yellow));
                return;

            case "rejected":

                textView.setText("Declined");
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                        R.color.red_razr_color));
                return;
        }
        textView.setText("N/A");
    }

    /**
     * Returns the live list rather than a copy; changes made through it send no adapter
     * notifications.
     */
    public final List<GreetingsList.Data.List> getGreetings() {
        return greetings;
    }
}
