/*
 * Full-screen dialog that previews a live event. When content or its id is missing, it shows a
 * no-broadcast panel whose direct-line entry opens the "directline" bucket in HomeScreen.
 * Otherwise it fills the paid-live panel: image, name, pay label, disclaimer links, ordinal
 * schedule date, a one-second countdown, delayed runnables for unpurchased events, and the cast
 * list. The dialog is its own PurchaseResultListener and exposes fields through static getters to
 * helper listeners, runnables and spans. dismiss stops the countdown before closing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.widget.dialog.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LivePreviewDialog extends Dialog implements View.OnClickListener, PurchaseResultListener {

    public Context context;
    public BucketInnerContent content;
    public PurchaseResultListener listener;
    public PurchaseResultListener selfListener;
    public String screenTitle = "No Broadcast Screen";
    public LoadingDialog loader;
    public GifImageView gifPreview;
    public OfferCountdownTimer countDownTimer;
    public TextView durationText;
    public TextView disclaimerText;
    public RelativeLayout loginLayout;
    /**
     * Unboxed in onResult, so it must not be null.
     */
    public Boolean isPurchased;
    /**
     * Built with no Looper argument, so posted runnables run on the thread that constructed the
     * dialog.
     */
    public Handler handler = new Handler();


    public LivePreviewDialog(Context context, BucketInnerContent content, PurchaseResultListener listener, Boolean purchased){
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;
        // Kept so helpers can hand this dialog on as the purchase listener through
        // getSelfListener.
        selfListener = this;
        isPurchased = purchased;
        // The loader is created up front so helper listeners can reach it through getLoader.
        loader = new LoadingDialog(context,"");
    }

    public static BucketInnerContent getContent(LivePreviewDialog dialog) {
        return dialog.content;
    }

    public static Context getContext(LivePreviewDialog dialog) {
        return dialog.context;
    }

    public static LoadingDialog getLoader(LivePreviewDialog dialog) {
        return dialog.loader;
    }

    public static PurchaseResultListener getSelfListener(LivePreviewDialog dialog) {
        return dialog.selfListener;
    }

    public static RelativeLayout getLoginLayout(LivePreviewDialog dialog) {
        return dialog.loginLayout;
    }

    public static TextView getDisclaimerText(LivePreviewDialog dialog) {
        return dialog.disclaimerText;
    }

    public static TextView getDurationText(LivePreviewDialog dialog) {
        return dialog.durationText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor2(context);
        setContentView(R.layout.layout_no_live_preview);
        // A transparent window background combined with MATCH_PARENT in both directions makes the
        // layout fill the screen edge to edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Must run after setContentView, because every findViewById in setupLayout depends on the
        // inflated layout.
        setupLayout();
    }

    public final void setupLayout(){
        // A null content or a null id selects the no-broadcast branch; every other case builds the
        // paid-live preview.
        if (content == null || content._id == null){
            findViewById(R.id.relative_no_broadcast).setVisibility(View.VISIBLE);

            List<BucketDetails> bucketDetails = UserSession.getInstance().getBuckets();
            if (bucketDetails != null && bucketDetails.size() > 0) {
                // The direct-line entry is revealed on the first bucket whose code matches
                // "directline", ignoring case; then the loop stops.
                for (int i = 0; i < bucketDetails.size(); i++) {
                    if (bucketDetails.get(i).code.equalsIgnoreCase("directline")) {
                        findViewById(R.id.ll_directLine).setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            try {
                ImageView ivNoSignal = findViewById(R.id.iv_no_signal_img);
                ivNoSignal.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CacheManager.getInstance().updateState(16);
            findViewById(R.id.iv_back_arrow).setOnClickListener(new BackArrowClickListener(this));

            // Both direct-line views open the same bucket.
            findViewById(R.id.ll_directLine).setOnClickListener(this::onDirectLineClicked);
            findViewById(R.id.btn_directLine).setOnClickListener(this::onDirectLineButtonClicked);

        }else {
            ConstraintLayout layoutPaidLIve = findViewById(R.id.constraint_paid_live);
            layoutPaidLIve.setVisibility(View.VISIBLE);

            ImageView ivBack = findViewById(R.id.iv_back);
            ImageView previewImage = findViewById(R.id.imageview_artist);
            TextView txtArtist = findViewById(R.id.txt_artist_name);
            TextView txtEventDate = findViewById(R.id.txt_event_date);
            TextView txtEventTime = findViewById(R.id.txt_event_time);
            TextView txtPayNow = findViewById(R.id.txt_paynow);
            TextView txtDays = findViewById(R.id.txt_days);
            TextView txtHours = findViewById(R.id.txt_hours);
            TextView txtMin = findViewById(R.id.txt_min);
            TextView txtSec = findViewById(R.id.txt_sec);
            TextView txtDescription = findViewById(R.id.tv_description);
            durationText = findViewById(R.id.tv_duration);
            LinearLayout linearLayoutTime = findViewById(R.id.linearLayoutTime);
            disclaimerText = findViewById(R.id.tvDisclaimer);
            RelativeLayout relativeCastView = findViewById(R.id.relative_cast_view);
            loginLayout = findViewById(R.id.relative_log_in);
            LinearLayout linearCast =  findViewById(R.id.linear_cast);

            // Falls back to an empty URL when there is no medium photo.
            String preUrl  = "";
            if (content.photo != null && content.photo.medium != null){
                preUrl = content.photo.medium;
            }
            ImageLoader.loadOffline(previewImage, preUrl);

            txtArtist.setText(content.name);
            // Null, empty or "0" coins counts as free: the drawable is removed and the label reads
            // "Enter room". Otherwise, for example, coins "50" gives "Pay 50 coins now".
            if (content.coins == null || content.coins.isEmpty() || content.coins.equals("0")){
                txtPayNow.setCompoundDrawables(null, null, null, null);
                txtPayNow.setText("Enter room");
            }else{
                txtPayNow.setText(content.coins!=null?"Pay "+content.coins+" coins now":"");
            }
            // Must come after disclaimerText is assigned above, because setupDisclaimer writes
            // into it.
            setupDisclaimer();
            ViewAnimationUtils.setTextOrHideDefault(txtDescription, content.desc !=null&&content.desc.length()>0? content.desc :"");

            // Either the locally recorded purchase or the server flag hides the login row and the
            // disclaimer.
            if (content._id == null || AppUtils.isLiveEventPurchased(content._id) || content.live_purchased){
                loginLayout.setVisibility(View.GONE);
                disclaimerText.setVisibility(View.GONE);
            }else {
                loginLayout.setVisibility(View.VISIBLE);
                disclaimerText.setVisibility(View.VISIBLE);
                loginLayout.setOnClickListener(new LoginClickListener(this));
            }

            try {
                String schedule_at = content.schedule_at;
                // schedule_at must match yyyy-MM-dd HH:mm:ss. A ParseException skips the
                // countdown, the runnables and the cast visibility setup, but the cast names below
                // are still processed.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = inputFormat.parse(schedule_at);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                SimpleDateFormat simpleDateFormat = getOrdinalDateFormat(calendar);
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm a");
                txtEventDate.setText(simpleDateFormat.format(calendar.getTime()));
                txtEventTime.setText(" at " + simpleTimeFormat.format(calendar.getTime()));

                SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting and re-parsing the current time drops milliseconds, so diff is whole
                // seconds. An event 90 seconds ahead gives 90000 ms.
                Date date2 = inputFormat2.parse(inputFormat2.format(Calendar.getInstance().getTime()));

                long diff = date.getTime() - date2.getTime();

                // Ticks every 1000 ms, updating the day, hour, minute and second fields.
                countDownTimer = new OfferCountdownTimer(this, diff, 1000, txtDays, txtHours,
                        txtMin, txtSec, linearLayoutTime);
                countDownTimer.start();

                HideLayoutRunnable runnable = new HideLayoutRunnable(this,layoutPaidLIve);
                ShowTextRunnable showTextRunnable = new ShowTextRunnable(this,layoutPaidLIve, txtPayNow);
                // The two runnables are posted at 300 ms and 600 ms, and only for events that are
                // not purchased.
                if (content._id != null){
                    if (!AppUtils.isLiveEventPurchased(content._id) && !content.live_purchased){
                        handler.postDelayed(runnable,300);
                        handler.postDelayed(showTextRunnable,600);
                    }
                }
                // The cast section shows only for a non-empty list.
                if (content.casts != null){
                    if (content.casts.size()>0){
                        relativeCastView.setVisibility(View.VISIBLE);
                    }else {
                        relativeCastView.setVisibility(View.GONE);
                    }
                }else {
                    relativeCastView.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ivBack.setOnClickListener(new BackClickListener(this));
            // Joins the first and last name into firstName in place on the shared content objects,
            // with null parts treated as empty, so "Asha" and null give "Asha ". showCastList then
            // reads the joined names.
            if (content.casts != null) {
                for (int i = 0; i < content.casts.size(); i++) {
                    String firstName = "";
                    String lastName = "";
                    if (content.casts.get(i).firstName != null) {
                        firstName = content.casts.get(i).firstName;
                    }
                    if (content.casts.get(i).lastName != null) {
                        lastName = content.casts.get(i).lastName;
                    }
                    content.casts.get(i).firstName = firstName + " " + lastName;
                }
                AppUtils.showCastList(context, content.casts, linearCast);

            }


        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Dismisses first, then casts context to HomeScreen, so the dialog must have been created from
     * a HomeScreen for this to work.
     */
    private void onDirectLineClicked(View view) {
        dismiss();
        BucketDetails bucketDetails = new BucketDetails();
        bucketDetails.code = "directline";
        bucketDetails.name = "directline";
        ((HomeScreen) context).openBucket(0, 0, bucketDetails);
    }

    private void onDirectLineButtonClicked(View view) {
        dismiss();
        BucketDetails bucketDetails = new BucketDetails();
        bucketDetails.code = "directline";
        bucketDetails.name = "directline";
        ((HomeScreen) context).openBucket(0, 0, bucketDetails);
    }


    @Override
    public void show() {
        super.show();
        // Always logs the default screen title, whichever branch setupLayout took.
        AppUtils.trackScreenView(screenTitle);
    }

    @Override
    public void dismiss() {
        // Cleanup errors are printed and swallowed, so super.dismiss is always reached.
        try {
            if (countDownTimer != null){
                countDownTimer.cancel();
            }

            if (gifPreview != null){
                gifPreview.setImageDrawable(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * Picks the suffix from the day-of-month digits, with 11, 12 and 13 taking "th". Days 21, 22
     * and 3 give 21st, 22nd and 3rd, followed by the full month name and the year.
     */
    public final SimpleDateFormat getOrdinalDateFormat(Calendar calendar) {
        SimpleDateFormat formatDate = new SimpleDateFormat("d");
        String string = formatDate.format(calendar.getTime());

        //Convert day to different format
        if (string.endsWith("1") && !string.endsWith("11"))
            return new SimpleDateFormat("d'st' MMMM, yyyy");
        else if (string.endsWith("2") && !string.endsWith("12"))
            return new SimpleDateFormat("d'nd' MMMM, yyyy");
        else if (string.endsWith("3") && !string.endsWith("13"))
            return new SimpleDateFormat("d'rd' MMMM, yyyy");
        else
            return new SimpleDateFormat("d'th' MMMM, yyyy");
    }

    public final void setupDisclaimer() {
        // The spans sit at fixed offsets from the end of this string: Terms covers the characters
        // from length-37 to length-19, and Privacy covers the last 14. Rewording the string's tail
        // requires changing these offsets, and a string shorter than 37 characters makes setSpan
        // throw.
        String disclaimer = context.getResources().getString(R.string.str_disclaimer_live);
        SpannableString modText = new SpannableString(disclaimer);
        modText.setSpan(new TermsLinkSpan(this), disclaimer.length() - 37, disclaimer.length() - 19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        modText.setSpan(new PrivacyLinkSpan(this), disclaimer.length() - 14, disclaimer.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerText.setText(modText);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResult(boolean isSuccess, int orderId) {
        // A dialog built as purchased forwards success with order id 0 to the outer listener and
        // closes, whatever isSuccess is. Otherwise only a success shows the feedback, and a
        // failure does nothing here.
        if (isPurchased){
            listener.onResult(true, 0);
            dismiss();
        }else if (isSuccess){
            AppUtils.showFeedbackWithCallback(context, context.getString(R.string.app_name),
                    context.getString(R.string.str_purchased_live_event), "OK",
                    new ViewHideListener(this));
        }
    }

}
