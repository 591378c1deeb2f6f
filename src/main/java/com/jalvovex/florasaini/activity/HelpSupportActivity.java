/*
 * Shows a help-and-support form where the user picks a subject, fills in name, e-mail, an optional
 * transaction id and a description, and sends them as a query. onCreate reads optional order and
 * subject extras, binds and prefills the views, then wires listeners; that step also builds the
 * tappable terms, FAQ, call and e-mail links and fills the subject list from the server or from a
 * built-in set. The subject list is a panel that slides up from the bottom and back down, and
 * picking an entry stores its key in captureType while showing its label. Submitting needs a login
 * and a passing validation before the fields go out as a string map.
 */
package com.jalvovex.florasaini.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.HelpSupport.CaptureConfigData;
import com.jalvovex.florasaini.models.HelpSupport.HelpSupport;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CustomFontTextView;

import app.live.tasks.SlideTransitionActivity;
import app.common.UserSession;
import api.ApiClient;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.AppUtils;
import app.ui.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Response;

public class HelpSupportActivity extends SlideTransitionActivity implements View.OnClickListener {

    /**
     * Display height in pixels, used as the resting point of the sliding subject panel; it is only
     * read on clicks, so setting it at the end of onCreate is early enough.
     */
    private int screenHeight;
    private TextView subjectText, submitButton, cancelButton;
    private EditText nameInput, emailInput, txnIdInput, descriptionInput;
    private ListView subjectList;
    private RelativeLayout listLayout;
    /**
     * Request body for the capture call; submitForm replaces it with a fresh map on each send, so
     * values from an earlier subject do not carry over.
     */
    private HashMap<String, String> params;
    private Typeface typeface;
    private ImageView backArrow;
    /**
     * captureType holds the selected subject key (for example "transaction"), not the label on
     * screen; it may be null when the launching intent has no CAPTURE_TYPE extra.
     */
    private String captureType, orderId, vendorOrderId;
    private CustomFontTextView privacyPolicyText, callSupportText, emailSupportText;
    /**
     * Subject key to display label, kept in insertion order so that list positions map to the same
     * entry in getSubjectKey and getSubjectLabel.
     */
    private LinkedHashMap<String, String> subjects;
    private Context context;
    private String screenName;

    /**
     * Builds a plain intent with no extras; callers add ORDER_ID, VENDOR_ORDER_ID or CAPTURE_TYPE
     * to it to prefill the form.
     */
    public static Intent createIntent() {
        return new Intent(RazrApplication.getAppContext(), HelpSupportActivity.class);
    }

    public HelpSupportActivity() {
        captureType = "";
        subjects = new LinkedHashMap<>();
        screenName = "Help & Support Screen";
        params = new HashMap<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        AppUtils.setupWindow(this);

        setContentView(R.layout.activity_help_support);

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("ORDER_ID");
            vendorOrderId = getIntent().getStringExtra("VENDOR_ORDER_ID");
            // A missing extra yields null here, replacing the empty default set in the
            // constructor, which is why later checks test captureType for null.
            captureType = getIntent().getStringExtra("CAPTURE_TYPE");
        }

        // Views must be bound before listeners are attached, because setupListeners and the link
        // builders dereference the bound fields.
        bindViews();
        setupListeners();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
    }


    @Override
    public void onResume() {
        super.onResume();

        AppUtils.trackScreen(screenName);
    }


    @Override
    public void onBackPressed() {
        // While the subject panel is open, back only closes the panel instead of leaving the
        // screen.
        if (listLayout.getVisibility() == View.VISIBLE) {
            slideOutView(listLayout);
        } else {
            super.onBackPressed();
        }
    }


    private void bindViews() {

        privacyPolicyText = findViewById(R.id.tvPrivacyPolicy);

        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);
        txnIdInput = findViewById(R.id.et_txnId);
        descriptionInput = findViewById(R.id.et_description);
        subjectList = findViewById(R.id.list_subject);
        subjectText = findViewById(R.id.tv_subject);
        submitButton = findViewById(R.id.tv_submit);
        cancelButton = findViewById(R.id.tv_cancel);
        backArrow = findViewById(R.id.iv_back_arrow);

        listLayout = findViewById(R.id.relative_list);
        // INVISIBLE rather than GONE keeps the panel laid out, so view.getHeight() returns its
        // real size when slideInView first positions it.
        listLayout.setVisibility(View.INVISIBLE);

        callSupportText = findViewById(R.id.tvCallSupport);
        emailSupportText = findViewById(R.id.tvEmailSupport);

        typeface = Typeface.createFromAsset(getAssets(), "poppins.ttf");

        nameInput.setTypeface(typeface);
        emailInput.setTypeface(typeface);
        txnIdInput.setTypeface(typeface);
        descriptionInput.setTypeface(typeface);

        // Logged-in users get their name and e-mail prefilled and locked
        if(UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser() != null) {
                emailInput.setText(UserSession.getInstance().getUser().email != null ? UserSession.getInstance().getUser().email : "");

                if (UserSession.getInstance().getUser().first_name != null && UserSession.getInstance().getUser().first_name.length() > 0)
                    nameInput.setText(UserSession.getInstance().getUser().first_name.concat(UserSession.getInstance().getUser().last_name != null ? " " + UserSession.getInstance().getUser().last_name : ""));

                emailInput.setFocusable(false);
                nameInput.setFocusable(false);
            } else {
                emailInput.setFocusable(true);
                nameInput.setFocusable(true);
            }
        }

        // Both ids show the transaction field; when both extras are present the vendor id is
        // written second and ends up in the field.
        if(orderId != null){
            txnIdInput.setVisibility(View.VISIBLE);
            txnIdInput.setText(orderId);
        }

        if(vendorOrderId != null){
            txnIdInput.setVisibility(View.VISIBLE);
            txnIdInput.setText(vendorOrderId);
        }

        // An explicit subject from the intent wins; otherwise any order id implies the transaction
        // subject so the id is kept on submit.
        if(captureType != null && !captureType.isEmpty()){
            subjectText.setText(captureType);
        } else if(orderId != null || vendorOrderId != null){
            subjectText.setText("Transaction");
            captureType = "Transaction";
        }
    }


    private void setupCallLink() {

        // The same literal is used for the span length below, so the whole number is the tap
        // target.
        SpannableString spannableString = new SpannableString("+91 9000000000");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Analytics.track("Help_Support_Screen_Payment_Related_Queries_Call");

                AppUtils.openDialer(context, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState colours and underlines the span in blue, and the
                // transparent highlight set below suppresses the default tap highlight.
                ds.setColor(ContextCompat.getColor(HelpSupportActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, 0, "+91 9000000000".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        callSupportText.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // onClick never runs.
        callSupportText.setMovementMethod(LinkMovementMethod.getInstance());
        callSupportText.setHighlightColor(Color.TRANSPARENT);
    }


    private void setupEmailLink() {

        SpannableString spannableString = new SpannableString("help@support.example");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Analytics.track("Help_Support_Screen_Payment_Related_Queries_Email");

                AppUtils.openEmailClient(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HelpSupportActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, 0, "help@support.example".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        emailSupportText.setText(spannableString);
        emailSupportText.setMovementMethod(LinkMovementMethod.getInstance());
        emailSupportText.setHighlightColor(Color.TRANSPARENT);
    }


    private void setupTermsLink() {

        SpannableString spannableString = new SpannableString("Terms & conditions");

        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {

                String url = UserSession.getInstance().getTermsUrl();

                // An empty URL from the session shows a generic error toast instead of opening a
                // page.
                if (!url.isEmpty()) {
                    Analytics.track("Help_Support_Terms_And_Condition");

                    AppUtils.openWebPage(context, url, "Terms & Conditions");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HelpSupportActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, 0, "Terms & conditions".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyPolicyText.setText(spannableString);
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyText.setHighlightColor(Color.TRANSPARENT);

        // The FAQ link is built from here, so calling this method is what sets up both the terms
        // and the FAQ views.
        setupFaqLink();
    }


    private void setupFaqLink() {
        SpannableString spannableString = new SpannableString("FAQ's");

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String url = UserSession.getInstance().getFaqUrl();

                if (!url.isEmpty()) {
                    Analytics.track("Help_Support_Screen_FAQ");

                    AppUtils.openWebPage(getApplicationContext(), url, "FAQ's");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HelpSupportActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }

        };

        // The span covers the whole "FAQ's" text, making every character of it tap-able.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView faqView = findViewById(R.id.tvFAQ);
        faqView.setText(spannableString);
        faqView.setMovementMethod(LinkMovementMethod.getInstance());
        faqView.setHighlightColor(Color.TRANSPARENT);
    }


    private void setupListeners() {

        submitButton.setOnClickListener(this);
        subjectText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                slideOutView(listLayout);
                // The shown label and stored key come from the same position i, relying on keys
                // and values iterating in the same insertion order.
                subjectText.setText(getSubjectLabel(subjects, i));

                String previousType = getSubjectKey(subjects, i);

                // Switching to a different subject (case-insensitive) clears any typed transaction
                // id so it is not sent under the wrong subject; re-picking the same one keeps it.
                if (captureType != null && !captureType.equalsIgnoreCase(previousType)){
                    txnIdInput.setText("");
                }

                captureType = previousType;

                // Compared ignoring case, so both the server key and the built-in "transaction"
                // key match; transaction and greetings show the id field, every other key hides
                // it.
                if (captureType.equalsIgnoreCase("Transaction")) {
                    Analytics.track("Subject_Transaction");

                    txnIdInput.setVisibility(View.VISIBLE);
                } else if (captureType.equalsIgnoreCase("Greetings")){
                    Analytics.track("Subject_Greetings");

                    txnIdInput.setVisibility(View.VISIBLE);
                } else {
                    Analytics.track("Subject_General");

                    txnIdInput.setVisibility(View.GONE);
                }
            }
        });

        // Links and subjects are set up here, after the click listeners, so this method also
        // completes the screen content.
        setupTermsLink();
        setupCallLink();
        setupEmailLink();

        // Offline, the built-in three subjects are used at once instead of attempting the network
        // call.
        if (AppUtils.isOnline(context)) {
            loadSubjects();
        } else {
            setDefaultSubjects();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_subject:

                // The keyboard is dismissed first so it does not cover the panel as it slides up.
                hideKeyboard();

                slideInView(listLayout);
                break;

            // Tapping the panel background closes the panel, matching the cancel button.
            case R.id.relative_list:

                slideOutView(listLayout);
                break;

            case R.id.tv_submit:

                submitForm();
                break;

            case R.id.iv_back_arrow:
                onBackPressed();

                break;

            case R.id.tv_cancel:

                slideOutView(listLayout);
                break;
        }

    }


    public void hideKeyboard() {
        View view = HelpSupportActivity.this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // Asks the input method to hide using the focused view's window token; with nothing
            // focused no keyboard can be open, so the call is skipped.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    // Slides the view up so that its bottom sits at the bottom of the screen
    private void slideInView(View view) {
        view.setVisibility(View.VISIBLE);

        // Target y is screenHeight minus the view height, e.g. 1920 - 600 = 1320, animated over
        // 300 ms.
        view.animate().
                y(screenHeight - view.getHeight()).
                setDuration(300).
                start();
    }


    // Slides the view below the screen and hides it once the animation ends
    private void slideOutView(final View view) {
        // Moving y to screenHeight puts the top edge at the bottom of the display, so the panel
        // leaves the screen before the end action hides it.
        view.animate().
                y(screenHeight).
                setDuration(300).
                withEndAction(new Runnable() {
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                    }
                }).
                start();
    }


    private void submitForm() {
        // Guests are sent to the login prompt and nothing is validated or sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            AppUtils.promptLogin(context);

            return;
        }

        // A true result means at least one check failed and validateForm has already shown its
        // toast.
        boolean emptyFieldPresent = validateForm();

        if (emptyFieldPresent) {
            Analytics.track("Help_Support_Submit: FieldEmpty");
        } else {
            Analytics.track("Help_Support_Submit: Txn id FieldEmpty");

            // The subject check uses the visible label, so a transaction subject needs a non-blank
            // id; a whitespace-only id is cleared from the field.
            if (subjectText.getText().toString().equalsIgnoreCase("Transaction") && txnIdInput.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "Transaction Id field is empty", Toast.LENGTH_SHORT).show();
                txnIdInput.setText("");
            } else {

                params = new HashMap<>();
                // captureType is non-null and non-empty here because validateForm rejected those
                // cases, so toLowerCase is safe to call.
                params.put("capture_type", captureType.toLowerCase());
                params.put("name", nameInput.getText().toString().trim());
                params.put("email", emailInput.getText().toString().trim());
                params.put("description", descriptionInput.getText().toString().trim());

                if (subjectText.getText().toString().equalsIgnoreCase("Transaction")) {

                    // With a vendor order id both keys are filled from the same field; without any
                    // launching id, order_id is sent only when the user typed one.
                    if (vendorOrderId != null) {
                        params.put("vendor_order_id", "" + txnIdInput.getText().toString());
                    }
                    if (orderId != null) {
                        params.put("order_id", "" + txnIdInput.getText().toString());
                    } else if (txnIdInput.getText().toString().length() > 0) {
                        params.put("order_id", "" + txnIdInput.getText().toString());
                    }
                }

                // Connectivity is checked again at send time because it may have changed since the
                // screen opened.
                if (AppUtils.isOnline(context)) {
                    Analytics.track("Help_Support_Submit");

                    submitQuery(params);
                } else {
                    Analytics.track("Help_Support_Submit: No internet");

                    AppUtils.logScreenEvent(screenName, "Query : " + params.get("capture_type"), "No Internet");

                    Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }


    /**
     * Runs every check without stopping, so several may fail at once; each failing check rewrites
     * message and the last rewrite is the one shown.
     */
    private boolean validateForm() {
        boolean foundEmptyField = false;

        String message = "field should not be empty!";

        if (nameInput.getText().toString().trim().equals("")) {
            foundEmptyField = true;
            message = "Name ".concat(message);
        }

        if (emailInput.getText().toString().trim().equals("")) {
            foundEmptyField = true;
            message = "Email ".concat(message);
        }

        // This also fails on an empty e-mail and replaces the whole message, so an empty e-mail
        // shows the invalid-email text, not the empty-field text.
        if (!AppUtils.isValidEmail(emailInput.getText().toString().trim())) {
            foundEmptyField = true;
            message = context.getResources().getString(R.string.msg_invalid_email);
        }

        // Prefixes onto whatever message is current; with only the description empty the toast
        // reads "Description field should not be empty!".
        if (descriptionInput.getText().toString().trim().equals("")) {
            foundEmptyField = true;
            message = "Description ".concat(message);
        }

        // Subject is checked through captureType, which stays empty until a subject is picked or
        // implied by the intent.
        if (captureType == null || captureType.length() == 0) {
            foundEmptyField = true;
            message = "Subject ".concat(message);
        }

        if (foundEmptyField) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        return foundEmptyField;
    }


    private void loadSubjects() {
        // The request is asynchronous; until a callback runs the subject list has no adapter, so
        // tapping the subject opens an empty panel.
        ApiClient.getApiService().getConfigData("1.0.5").enqueue(new ApiCallback<CaptureConfigData>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the built-in subjects are installed before the error toast, so the
                // form still stays usable.
                setDefaultSubjects();

                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(Response<CaptureConfigData> response) {
                if (response.body() != null) {
                    // The server map replaces the current subjects, and its order decides the list
                    // positions that onItemClick maps back to keys.
                    subjects = response.body().data.capture_types;
                    subjectList.setAdapter(new SubjectAdapter(subjects, context));
                } else {
                    setDefaultSubjects();
                }
            }
        });
    }


    private void submitQuery(HashMap<String, String> params){
        ApiClientDirect.getApiService().postCapture(params, "1.0.5").enqueue(new ApiCallback<HelpSupport>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                AppUtils.logScreenEvent(screenName, "Query : " + params.get("capture_type"), "Failed : " + errorMessage);

                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(Response<HelpSupport> response) {
                if (response.body() != null) {
                    AppUtils.logScreenEvent(screenName, "Query : " + params.get("capture_type"), "Success : " + response.body().message);

                    subjectText.setText("Select Subject");
                    // Clearing captureType means a new submit fails validation until a subject is
                    // picked again.
                    captureType = "";

                    descriptionInput.setText("");
                    txnIdInput.setText("");
                    txnIdInput.setVisibility(View.GONE);

                    AppUtils.showMessage(context, response.body().message);
                } else {
                    AppUtils.logScreenEvent(screenName, "Query : " + params.get("capture_type"), "Success Error : Response Null");

                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void setDefaultSubjects() {
        // A new map is built instead of clearing the old one, since an adapter may still hold a
        // reference to the previous map.
        subjects = new LinkedHashMap<>();

        subjects.put("general", "General");
        subjects.put("transaction", "Transaction");
        subjects.put("greetings", "Greetings");

        subjectList.setAdapter(new SubjectAdapter(subjects, context));
    }


    /**
     * Copies the keys into a list on each call, so the lookup is linear in the number of subjects;
     * an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public String getSubjectKey(LinkedHashMap subjects, int index) {
        return (String) new ArrayList<>(subjects.keySet()).get(index);
    }


    /**
     * Same approach as getSubjectKey over the values, so a given index lines up with the key at
     * that position.
     */
    public String getSubjectLabel(LinkedHashMap subjects, int index) {
        return (String) new ArrayList<>(subjects.values()).get(index);
    }


    /**
     * Lists subject labels in map order; the item id is simply the position, which onItemClick
     * passes back to the key lookup.
     */
    public class SubjectAdapter extends BaseAdapter {

        /**
         * Keeps the map it was built with, so a later replacement of the activity's subjects field
         * shows only after a new adapter is set.
         */
        private LinkedHashMap subjects;


        public SubjectAdapter(LinkedHashMap<String, String> subjects, Context context) {
            this.subjects = subjects;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public Object getItem(int i) {
            return getSubjectLabel(subjects, i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is ignored, which
            // the lint suppression acknowledges.
            @SuppressLint("ViewHolder") View subjectListItemView = getLayoutInflater().inflate(R.layout.item_subject_list, null, false);

            TextView subjectText = subjectListItemView.findViewById(R.id.tv_item_subject);
            subjectText.setText(getSubjectLabel(subjects, i));

            return subjectListItemView;
        }
    }

}
