/*
 * A full-screen dialog lets the user pick a new date and time slot for the video call tied to one
 * content item. onCreateView clears the shared request map, binds the views, wires the two click
 * handlers, then builds a 30-day date strip and preselects its first day, which sends the first
 * slot request. The map is both the query sent for slots and the source of the date, time and
 * duration that confirm hands to the view model. Each date pick greys out and disables confirm,
 * and the static accessors expose private views and state to the slot callbacks.
 */
package app.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.Customers;
import com.jalvovex.florasaini.models.Slots;
import com.fans.shivangiverma.R;

import app.common.PrefsManager;
import api.ApiClientDirect;
import app.ui.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RescheduleVcDialog extends DialogFragment {
    private AppCompatImageView ivCloseButton;
    public AppCompatTextView tvConfirm;
    private AppCompatTextView tvMonth;
    private AppCompatTextView tvNotTimeSlotAvail;
    private AppCompatTextView tvTitle;
    private ProgressBar pbAvailableSlots;

    /**
     * Supplies the duration sent with each slot query, the customer name that decides the title,
     * and the item passed to rescheduleCall.
     */
    private final ContentDetailsPojo bucketInnerContent;
    /**
     * Filled by populateDates with 30 consecutive days starting now. The same list instance is
     * handed to DateAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private final List<Date> dates;
    private SlotAdapter slotAdapter;
    private ArrayList<Slots> timeArrayList;
    private RecyclerView rv_slots;
    public Context mContext;
    /**
     * Shared request state holding the keys "date", "time", "duration", "Authorization" and
     * "artist_id". The whole map, whatever it holds at that moment, is sent as the slot query.
     */
    private final HashMap<String, Object> map;
    private RecyclerView rvAvailableDates;
    private final Map<Integer, View> _$_findViewCache;

    public RescheduleVcDialog(ContentDetailsPojo bucketInnerContent) {
        this.bucketInnerContent = bucketInnerContent;
        this.dates = new ArrayList<>();
        this.timeArrayList = new ArrayList<>();
        this.map = new HashMap<>();
        this._$_findViewCache = new LinkedHashMap<>();
    }

    public static final void onCloseClicked(RescheduleVcDialog this$0, View view) {
        this$0.dismiss();
    }

    /**
     * Double taps are ignored. Date is checked before time, so with neither chosen the user sees
     * "Select date". Only when both keys exist are duration, time and date turned into strings and
     * passed on.
     */
    public static final void onConfirmClicked(RescheduleVcDialog this$0, View it) {
        if (!AppUtils.isDoubleTap()) {
            HashMap<String, Object> hashMap = this$0.map;
            if (hashMap.containsKey("date")) {
                if (hashMap.containsKey("time")) {
                    // Scoped to the host activity, so the view model is shared with anything else
                    // in that activity that asks for VcViewModel.
                    VcViewModel viewModel = ViewModelProviders.of(this$0.requireActivity()).get(VcViewModel.class);
                    viewModel.rescheduleCall(this$0.bucketInnerContent, String.valueOf(this$0.map.get("duration")), String.valueOf(this$0.map.get("time")), String.valueOf(this$0.map.get("date")));
                    return;
                }
                AppUtils.showSuccessToast(this$0.mContext, "Select time slot");
            } else {
                AppUtils.showSuccessToast(this$0.mContext, "Select date");
            }
        }
    }

    // Static accessors used by the slot callbacks of this package
    public static final Context getDialogContext(RescheduleVcDialog dialog) {
        return dialog.mContext;
    }

    public static final ProgressBar getSlotsProgressBar(RescheduleVcDialog dialog) {
        return dialog.pbAvailableSlots;
    }

    public static final RecyclerView getSlotsRecyclerView(RescheduleVcDialog dialog) {
        return dialog.rv_slots;
    }

    public static final ArrayList<Slots> getTimeSlots(RescheduleVcDialog dialog) {
        return dialog.timeArrayList;
    }

    public static final SlotAdapter getSlotAdapter(RescheduleVcDialog dialog) {
        return dialog.slotAdapter;
    }

    public static final AppCompatTextView getConfirmButton(RescheduleVcDialog dialog) {
        return dialog.tvConfirm;
    }

    public static final AppCompatTextView getNoSlotsText(RescheduleVcDialog dialog) {
        return dialog.tvNotTimeSlotAvail;
    }

    public static final boolean hasDateAndTime(RescheduleVcDialog dialog) {
        return dialog.isSelectionComplete();
    }

    /**
     * Only the Date in any is used, and a value of any other type throws ClassCastException. The
     * month label is set from it, and the "date" key is stored as yyyy-MM-dd. A new slot query
     * then goes out, and confirm is disabled until something re-enables it.
     */
    public final void submitDateSelection(int position, int selection, Object any) {
        Date date = (Date) any;
        String format = new SimpleDateFormat("MMMM").format(date);
        this.tvMonth.setText(format);
        this.map.put("date", new SimpleDateFormat("yyyy-MM-dd").format(date));
        updateAvailiableTimeSlots();
        this.tvConfirm.setClickable(false);
        this.tvConfirm.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp);
        this.tvConfirm.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
    }

    /**
     * The auth token is read from preferences on every call, with an empty string when none is
     * stored. Artist id and the item's duration are written into the map before it is sent. If the
     * API service or the call is null, no request is made. Otherwise AvailableSlotsCallback
     * handles the response asynchronously.
     */
    public final void updateAvailiableTimeSlots() {
        ProgressBar progressBar = this.pbAvailableSlots;
        progressBar.getVisibility();
        this.map.put("Authorization", String.valueOf(PrefsManager.getInstance().getPreferences().getString("auth_token", "")));
        this.map.put("artist_id", AppUtils.ARTIST_ID);
        HashMap<String, Object> hashMap = this.map;
        String str = this.bucketInnerContent.duration;
        hashMap.put("duration", str);
        var apiService = ApiClientDirect.getApiService();
        if (apiService != null) {
            var call = apiService.getVideoCallSlots(this.map);
            if (call != null) {
                call.enqueue(new AvailableSlotsCallback(this));
            }
        }
    }

    /**
     * Must run before any other method touches a view field. Each cast requires the layout id to
     * be of that widget type. Orientation 0 makes both lists horizontal.
     */
    public final void initView(View view) {
        View findViewById = view.findViewById(R.id.ivCloseButton);
        this.ivCloseButton = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.pbAvailableSlots);
        this.pbAvailableSlots = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvTitle);
        this.tvTitle = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tvMonth);
        this.tvMonth = (AppCompatTextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tvNotTimeSlotAvail);
        this.tvNotTimeSlotAvail = (AppCompatTextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.tvConfirm);
        this.tvConfirm = (AppCompatTextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.rvAvailableDates);
        this.rvAvailableDates = (RecyclerView) findViewById7;
        this.rvAvailableDates.setHasFixedSize(true);
        this.rvAvailableDates.setLayoutManager(new LinearLayoutManager(this.mContext, 0, false));
        View findViewById8 = view.findViewById(R.id.rv_slots);
        this.rv_slots = (RecyclerView) findViewById8;
        this.rv_slots.setHasFixedSize(true);
        this.rv_slots.setLayoutManager(new LinearLayoutManager(this.mContext, 0, false));
    }

    /**
     * True only when the map holds both a "date" and a "time" key.
     */
    public final boolean isSelectionComplete() {
        return map.containsKey("date") ? map.containsKey("time") : false;
    }

    /**
     * populateDates has to run first because the "date" key at the end reads dates.get(0). z stays
     * true when the customer or the name is null or empty. In that case the title text is left
     * unchanged, and otherwise it is built with the styled app_name string.
     */
    private final void setupRecyclerView() {
        populateDates();
        Customers customers = this.bucketInnerContent.customer;
        boolean z = true;
        if (customers != null) {
            CharSequence name = customers.name;
            if (name != null && name.length() != 0) {
                z = false;
            }
        }
        if (!z) {
            Context context = getContext();
            String string = null;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    string = resources.getString(R.string.app_name);
                }
            }
            CharSequence styledText = AppUtils.styledText(string, Float.valueOf(1.0f), Boolean.TRUE, ContextCompat.getColor(this.mContext, R.color.black));
            this.tvTitle.setText(TextUtils.concat("Reschedule your video call with ", styledText));
            this.tvTitle.getVisibility();
        } else {
            this.tvTitle.getVisibility();
        }
        // Confirm starts greyed and unclickable, in the same state submitDateSelection sets.
        this.tvConfirm.setClickable(false);
        this.tvConfirm.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp);
        this.tvConfirm.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
        // Forwards each date tap to submitDateSelection.
        DateAdapter dateAdapter = new DateAdapter(this.dates, (position, selection, any) -> submitDateSelection(position, selection, any));
        this.rvAvailableDates.setAdapter(dateAdapter);
        SlotAdapter slotAdapter = new SlotAdapter(new SlotSelectionCallback(this));
        this.slotAdapter = slotAdapter;
        this.rv_slots.setAdapter(slotAdapter);
        // Preselects the first day so slots load without a tap. tvMonth already holds that day's
        // month from populateDates.
        this.map.put("date", new SimpleDateFormat("yyyy-MM-dd").format(this.dates.get(0)));
        updateAvailiableTimeSlots();
    }

    private final void setupClickListeners() {
        this.ivCloseButton.setOnClickListener(view -> onCloseClicked(this, view));
        this.tvConfirm.setOnClickListener(view -> onConfirmClicked(this, view));
    }

    /**
     * The loop runs 30 times, since i goes from 1 to 30 before the check fails at 31. Field 5 is
     * Calendar.DATE, so each pass advances one day. Every entry keeps the current time of day.
     */
    private final void populateDates() {
        this.dates.clear();
        Calendar calendar = Calendar.getInstance();
        int i = 1;
        while (i < 31) {
            i++;
            Date time = calendar.getTime();
            List<Date> result = this.dates;
            result.add(time);
            calendar.add(5, 1);
        }
        String format = new SimpleDateFormat("MMMM").format(this.dates.get(0));
        this.tvMonth.setText(format);
    }

    /**
     * Returns the live map, so callers that change it change the next slot query and confirm's
     * arguments.
     */
    public final HashMap<String, Object> getMap() {
        return this.map;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_reschedule_vc, container);
        // Clearing the map keeps a date or time from an earlier view of this instance out of new
        // queries.
        this.map.clear();
        initView(view);
        setupClickListeners();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // The view cache is emptied after the view is torn down.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
