/*
 * Runs the booking screen for a private video call on top of the bucket tab's base view. The
 * chosen ratecard and the first of 30 days feed fetchSlots, and the view model's slot answer
 * refills the slot row. A tapped slot sets the slot field, which book() needs before it sends the
 * request with the ratecard, date and slot. The view model's request state closes the loader or
 * shows its error. A successful result stores the new wallet balance and opens the booked screen.
 */
package app.bucket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.PrivateCallBookedActivity;
import com.jalvovex.florasaini.activity.PrivateCallListActivity;
import com.jalvovex.florasaini.activity.RequestPrivateCallActivity;
import com.jalvovex.florasaini.models.ArtistConfig;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.NetworkStatus;
import com.jalvovex.florasaini.models.Slots;
import com.jalvovex.florasaini.videocall.MyVideoCallRequestsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.common.UserSession;
import app.ui.AppUtils;
import app.videocall.DateAdapter;
import app.videocall.RatecardAdapter;
import app.videocall.SlotAdapter;
import app.videocall.VideoCallViewModel;
import app.widget.dialog.LoadingDialog;

/**
 * The "private-video-call" bucket's tab: a video call is booked here — a duration of the artist's ratecard, a day
 * (the next 30), one of its free slots (videocall/getslots) — and paid in coins (videocall/request). A private call can
 * also be requested with a message, and the customer's requests are listed.
 */
public class PrivateCallTab extends BucketInfoTab {
    /**
     * Shared state between the three rows and book(): the ratecard gives the duration and price,
     * date is a yyyy-MM-dd string, and slot is null until a slot is tapped after the latest fetch.
     */
    public VideoCallViewModel viewModel;
    public ArtistConfig.PrivateVideoCall.Ratecard ratecard;
    public String date, slot;
    public SlotAdapter slotAdapter;
    public TextView noSlots;
    public LoadingDialog loader;

    public static PrivateCallTab create(BucketDetails bucket) {
        return withBucket(new PrivateCallTab(), bucket);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ViewGroup) view).addView(inflater.inflate(R.layout.layout_private_call_tab, (ViewGroup) view, false));
        view.findViewById(R.id.tv_request_private_call).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), RequestPrivateCallActivity.class)));
        view.findViewById(R.id.tv_my_video_calls).setOnClickListener(v ->
                MyVideoCallRequestsActivity.Launcher.launch(requireActivity()));
        view.findViewById(R.id.tv_video_call_history).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), PrivateCallListActivity.class)));
        loader = new LoadingDialog(requireContext(), "");
        noSlots = view.findViewById(R.id.tv_vc_no_slots);
        viewModel = ViewModelProviders.of(this).get(VideoCallViewModel.class);
        // LiveData delivers only once the view lifecycle is started, after onCreateView has
        // returned, so slotAdapter (set further down) already exists here; a null or error answer
        // yields an empty list, which clears the row and shows the no-slots text.
        viewModel.getSlotsData().observe(getViewLifecycleOwner(), response -> {
            ArrayList<Slots> slots = new ArrayList<>();
            if (response != null && !response.getError() && response.getData() != null)
                for (String time : response.getData().getSlots()) {
                    Slots s = new Slots();
                    s.setSlot(time);
                    slots.add(s);
                }
            slotAdapter.updateSlots(slots);
            noSlots.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getRequestState().observe(getViewLifecycleOwner(), state -> {
            // Any status other than LOADING, success or failure alike, closes the loader that
            // book() opened.
            if (state.getStatus() != NetworkStatus.LOADING) loader.dismiss();
            if (state.getStatus() == NetworkStatus.ERROR || state.getStatus() == NetworkStatus.FAILED)
                AppUtils.showFeedbackWithButton(requireContext(), state.getMessage());
        });
        viewModel.getRequestResult().observe(getViewLifecycleOwner(), result -> {
            // An empty or error result is dropped here because failures are already shown by the
            // request-state observer.
            if (result == null || result.data == null || Boolean.TRUE.equals(result.error)) return;
            // The wallet takes the server's post-transaction balance, not a local subtraction of
            // the ratecard's coins.
            UserSession.getInstance().setWalletBalance(String.valueOf(result.data.coin_after_transaction));
            startActivity(new Intent(requireContext(), PrivateCallBookedActivity.class).putExtra("apiResponse", result));
        });

        ArtistConfig config = UserSession.getInstance().getArtistConfig();
        List<ArtistConfig.PrivateVideoCall.Ratecard> ratecards = config == null || config.private_video_call == null
                || config.private_video_call.ratecard == null ? new ArrayList<>() : config.private_video_call.ratecard;
        // The first ratecard is kept unless a default one follows; the last default wins, e.g. [A,
        // B(default), C] gives B. If the field still holds a ratecard, as on a recreated view,
        // only a default replaces it.
        for (ArtistConfig.PrivateVideoCall.Ratecard r : ratecards) if (ratecard == null || r.default_ratecard) ratecard = r;
        RecyclerView ratecardList = view.findViewById(R.id.rv_vc_ratecards);
        ratecardList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        ratecardList.setAdapter(new RatecardAdapter(new ArrayList<>(ratecards), item -> {
            ratecard = (ArtistConfig.PrivateVideoCall.Ratecard) item;
            fetchSlots();
        }));
        List<Date> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // day advances after each add, so the list runs from today through 29 days ahead, 30 dates
        // in all.
        for (int i = 0; i < 30; i++, day.add(Calendar.DATE, 1)) dates.add(day.getTime());
        RecyclerView dateList = view.findViewById(R.id.rv_vc_dates);
        dateList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        dateList.setAdapter(new DateAdapter(dates, (position, previous, any) -> {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format((Date) any);
            // fetchSlots reads ratecard.duration, so it is skipped while no ratecard exists; with
            // an empty ratecard list no slots are ever requested.
            if (ratecard != null) fetchSlots();
        }));
        slotAdapter = new SlotAdapter(item -> slot = ((Slots) item).getSlot());
        RecyclerView slotList = view.findViewById(R.id.rv_vc_slots);
        slotList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        slotList.setAdapter(slotAdapter);
        view.findViewById(R.id.tv_vc_book).setOnClickListener(v -> book());
        // The date must be set before the first fetchSlots below, because the form sends it; the
        // first entry is today.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dates.get(0));
        if (ratecard != null) fetchSlots();
        return view;
    }

    /** The free slots of the chosen day for the chosen duration. */
    public final void fetchSlots() {
        // The previous slot belongs to another day or duration, so it is cleared and book()
        // refuses until a new slot is tapped.
        slot = null;
        HashMap<String, Object> form = new HashMap<>();
        form.put("Authorization", UserSession.getInstance().getAuthToken());
        form.put("artist_id", AppUtils.ARTIST_ID);
        form.put("duration", ratecard.duration);
        form.put("date", date);
        viewModel.fetchSlots(form);
    }

    /** Books the chosen slot for the ratecard's coins; with too few coins the coin packs are offered. */
    public final void book() {
        // Without a ratecard there can be no slot, so both cases get the same prompt.
        if (ratecard == null || slot == null) {
            AppUtils.showSuccessToast(requireContext(), "Select a time slot");
            return;
        }
        // An unparsable stored balance counts as 0. With 40 coins and a 50-coin ratecard, the
        // recharge dialog opens with "50" and no request is sent.
        if (UserSession.getInstance().getCoinsBalance() < ratecard.coins) {
            AppUtils.showRechargeOptionsDialog(requireContext(), String.valueOf(ratecard.coins));
            return;
        }
        HashMap<String, Object> form = new HashMap<>();
        form.put("artist_id", AppUtils.ARTIST_ID);
        form.put("duration", ratecard.duration);
        form.put("date", date);
        form.put("time", slot);
        form.put("email", AppUtils.firstNonEmptyOf(UserSession.getInstance().getUserData().email, "", ""));
        form.put("mobile", AppUtils.firstNonEmptyOf(UserSession.getInstance().getUserData().mobile, "", ""));
        // The loader stays up until the request-state observer sees a status other than LOADING.
        loader.show();
        viewModel.requestPrivateCall(form);
    }
}
