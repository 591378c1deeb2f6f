/*
 * Lists video-call requests, with a footer row while a page is loading or has failed. Two sources
 * feed the same items list: submitList copies a PagedList's loaded pages and rebuilds on its
 * change callbacks, while clearItems and addItems edit the list directly. Row buttons report back
 * through the ActionListener with an action string, so the owner of the listener decides what
 * join, accept, reschedule and help do.
 */
package app.videocall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.app.callback.ActionListener;
import com.jalvovex.florasaini.models.ContentDetailsPojo;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppUtils;
import app.ui.PagingNetworkState;
import app.ui.ProgressState;

/**
 * The customer's video-call requests (videocall/list): when and how long, its state, and what can be done with it —
 * join an accepted call, accept the artist's new time, ask for another time, ask for help. A footer tells the next
 * page's loading.
 */
public final class VideoCallRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions inside items are rows; the one position past the end is the footer.
     */
    private static final int ROW = 0, FOOTER = 1;
    public final Context context;
    public final ActionListener listener;
    public final List<ContentDetailsPojo> items = new ArrayList<>();
    /**
     * Null until set; any status other than SUCCESS adds the footer row.
     */
    public PagingNetworkState networkState;
    public String serverTime;

    public VideoCallRequestAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The pages loaded so far; each page that comes in later is shown too. */
    public void submitList(PagedList<ContentDetailsPojo> list) {
        pages = list;
        // With a null previous snapshot no catch-up changes are sent; the list holds the callback
        // weakly, so the pageCallback field is what keeps it alive while later pages arrive.
        if (list != null) list.addWeakCallback(null, pageCallback);
        showPages();
    }

    private void showPages() {
        items.clear();
        // Rebuilt from a fresh snapshot, skipping null placeholders, so indexes in items can
        // differ from indexes in the PagedList.
        if (pages != null) for (ContentDetailsPojo call : pages.snapshot()) if (call != null) items.add(call);
        notifyDataSetChanged();
    }

    private PagedList<ContentDetailsPojo> pages;
    /**
     * Every change kind triggers a full rebuild and notifyDataSetChanged; position and count are
     * ignored.
     */
    private final PagedList.Callback pageCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            showPages();
        }

        @Override
        public void onInserted(int position, int count) {
            showPages();
        }

        @Override
        public void onRemoved(int position, int count) {
            showPages();
        }
    };

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends as given, duplicates included; a later showPages call replaces these with the
     * PagedList snapshot.
     */
    public void addItems(List<ContentDetailsPojo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setNetworkState(PagingNetworkState state) {
        networkState = state;
        notifyDataSetChanged();
    }

    public void setServerTime(String time) {
        serverTime = time;
    }

    private boolean hasFooter() {
        return networkState != null && networkState.status != ProgressState.SUCCESS;
    }

    @Override
    public int getItemCount() {
        // E.g. 5 items give 5 when networkState is null or SUCCESS, and 6 otherwise, the sixth
        // being the footer.
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? ROW : FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == ROW ? new RequestViewHolder(inflater.inflate(R.layout.item_vc_request, parent, false))
                : new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bindState(networkState);
            return;
        }
        RequestViewHolder row = (RequestViewHolder) holder;
        ContentDetailsPojo call = items.get(position);
        // A null status counts as empty, so only the help icon stays active.
        String status = call.status == null ? "" : call.status;
        // E.g. time "10:00" and duration 30 give "10:00 (30 min)"; a null time gives "(30 min)".
        row.timeSlotText.setText((call.time == null ? "" : call.time + " ") + "(" + call.duration + " min)");
        row.bookingDateText.setText(call.date == null ? "" : AppUtils.convertDateString(call.date, "yyyy-MM-dd", "dd MMM yyyy"));
        row.requestByText.setText(status);
        // Accept and its label appear only when the artist made the reschedule; a customer's
        // reschedule shows neither.
        boolean rescheduledByArtist = "rescheduled".equals(status) && "artist".equals(call.rescheduled_by);
        row.rescheduleByLabel.setVisibility(rescheduledByArtist ? View.VISIBLE : View.GONE);
        row.acceptText.setVisibility(rescheduledByArtist ? View.VISIBLE : View.GONE);
        row.joinNowText.setVisibility("accepted".equals(status) ? View.VISIBLE : View.GONE);
        row.rescheduleText.setVisibility("pending".equals(status) || rescheduledByArtist ? View.VISIBLE : View.GONE);
        row.userAcceptanceText.setVisibility(View.GONE);
        // The first argument is 0 for the three call actions and 1 for help; position and item are
        // the ones bound here.
        row.joinNowText.setOnClickListener(v -> listener.onStatus(0, position, call, "join_vc_call"));
        row.acceptText.setOnClickListener(v -> listener.onStatus(0, position, call, "accept_vc_reschedule"));
        row.rescheduleText.setOnClickListener(v -> listener.onStatus(0, position, call, "reschedule_vc"));
        row.helpIcon.setOnClickListener(v -> listener.onStatus(1, position, call, "help"));
    }
}
