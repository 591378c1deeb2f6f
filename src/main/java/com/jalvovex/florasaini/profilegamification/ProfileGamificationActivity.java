/*
 * Runs a profile-completion screen: it fills name, email, mobile, date-of-birth, gender and photo
 * fields from the cached or fetched user record, and it marks each field with a status icon and a
 * progress percentage. Edits, the date picker, the gender popup and the camera or gallery flows
 * update these icons, the FieldState records and the shared ProgressController. Submitting first
 * validates the fields, then routes through email and mobile OTP verification screens whose
 * results come back through onActivityResult with request code 131. After that it uploads the
 * profile as a multipart request and finishes with a result intent. A referral link is read from
 * preferences or created through BranchLinks, then cached and offered for sharing.
 */
package com.jalvovex.florasaini.profilegamification;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.ResponseData;
import com.jalvovex.florasaini.models.UserData;
import com.fans.shivangiverma.R;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.onboarding.ProgressController;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.BranchLinks;
import app.ui.Analytics;
import app.ui.Tooltip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Response;

/**
 * Activity state is kept in public fields; the static helpers at the bottom read and write some of
 * them. Each row pairs an input view, a status ImageView, an info ImageView and a FieldState
 * holding that status icon's drawable id.
 */
public class ProfileGamificationActivity extends AppCompatActivity {

    /**
     * Fields are assigned in bindViews, so they are null until onCreate has called it.
     */
    public EditText firstNameField, lastNameField, emailField, phoneField;
    public TextView dayText, monthText, yearText, genderText, referEarnText,
            verifyEmailText, verifyMobileText, phoneCodeText, titleText;
    public ImageView profilePhoto, photoStatus, firstNameStatus, lastNameStatus,
            emailStatus, mobileStatus, dobStatus, genderStatus, backArrow,
            photoInfo, firstNameInfo, lastNameInfo, emailInfo, phoneInfo,
            dobInfo, genderInfo, referImage;
    public View dobLayout;
    public ProgressBar progressBar, referProgress;
    public TextView percentText, updateButton;
    public ListPopupWindow genderPopup;
    /**
     * Image file sent as the multipart "photo" part in submitProfile; set only by
     * handleImageResult, so a profile saved without picking an image sends no photo.
     */
    public File photoFile;
    /**
     * Created in initProfileScreen before populateProfile runs, because populateProfile, the text
     * watchers, onDateSet and onGenderSelected all call into it.
     */
    public ProgressController profileProgress;
    /**
     * Null until loadReferralLink runs; after that it holds either the stored preference value or
     * a newly created short URL.
     */
    public String referralLink;
    /**
     * Absolute path of the file made by createImageFile; handleImageResult decodes from it on API
     * 26 and above, where the FileProvider camera path is used.
     */
    public String photoPath;
    /**
     * Set by populateProfile; validateAndSubmit and loadReferralLink return early while it is
     * null, so nothing submits before the profile has loaded.
     */
    public UserData user;
    /**
     * Request code for runtime permission requests; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int MEDIA_REQ_CODE = 777;
    /**
     * Output URI handed to the camera app; handleImageResult reads its path on devices below API
     * 26.
     */
    public Uri cameraUri;
    public FieldState photoState = new FieldState();
    public FieldState firstNameState = new FieldState();
    public FieldState lastNameState = new FieldState();
    public FieldState emailState = new FieldState();
    public FieldState mobileState = new FieldState();
    public FieldState dobState = new FieldState();
    public FieldState genderState = new FieldState();
    /**
     * Birth date in epoch milliseconds; 0 means no date chosen, and formatDateMillis then returns
     * null, so submitProfile leaves "dob" out.
     */
    public long dobMillis = 0;

    /**
     * The state value is the drawable resource id currently shown on the matching status icon, 0
     * before any is set; the status click handlers compare it with the error drawable to decide
     * whether to show a hint.
     */
    public static class FieldState {
        public int state = 0;
    }

    /**
     * Order matters: populateProfile maps "male" to index 0 and "female" to index 1, and
     * submitProfile sends the lower-cased display text back to the server.
     */
    public List<String> genderOptions = Arrays.asList("Male", "Female");
    /**
     * Drives phone validation: "+91" demands exactly 10 digits, any other code 7 to 15.
     */
    public String countryCode = "+91";

    /**
     * Set when the user taps Continue on the mobile verification dialog; when a verified mobile
     * result arrives, the flag is cleared and validateAndSubmit runs again.
     */
    public boolean pendingMobileContinue = false;

    /**
     * Set when the user taps Continue on the email dialog; on a verified email result the flag
     * decides whether to move on to mobile verification or submit.
     */
    public boolean pendingEmailContinue = false;
    /**
     * Local copy of the mobile verification result; submitProfile reads it through
     * isMobileVerified to build the result extra.
     */
    public boolean mobileVerified = false;

    /**
     * The layout must be set before bindViews looks up views, and views must be bound before
     * initProfileScreen attaches listeners and fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_gamification);

        bindViews();
        initProfileScreen();
    }

    /**
     * Looks up every view by id. Two progress bars and the root layout are kept only as locals. An
     * optional "toolbar_title" extra replaces the title text.
     */
    public final void bindViews() {

        profilePhoto = findViewById(R.id.iv_photo);
        firstNameField = findViewById(R.id.et_fname);
        lastNameField = findViewById(R.id.et_lname);
        emailField = findViewById(R.id.et_email);
        phoneField = findViewById(R.id.et_phone_num);
        dayText = findViewById(R.id.tv_select_day);
        monthText = findViewById(R.id.tv_select_month);
        yearText = findViewById(R.id.tv_select_year);
        genderText = findViewById(R.id.tv_select_gender);
        referEarnText = findViewById(R.id.tv_refer_earn);
        photoStatus = findViewById(R.id.iv_status_photo);
        firstNameStatus = findViewById(R.id.iv_status_fname);
        lastNameStatus = findViewById(R.id.iv_status_lname);
        emailStatus = findViewById(R.id.iv_status_email);
        mobileStatus = findViewById(R.id.iv_status_mobile_number);
        dobStatus = findViewById(R.id.iv_status_dob);
        genderStatus = findViewById(R.id.iv_status_gender);
        backArrow = findViewById(R.id.iv_back_arrow);
        phoneCodeText = findViewById(R.id.tv_phone_code);
        dobLayout = findViewById(R.id.ll_select_dob);
        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.tv_percent_completed);
        updateButton = findViewById(R.id.tv_update_btn);
        photoInfo = findViewById(R.id.iv_info_profile_photo);
        firstNameInfo = findViewById(R.id.iv_info_fname);
        lastNameInfo = findViewById(R.id.iv_info_lname);
        emailInfo = findViewById(R.id.iv_info_email);
        phoneInfo = findViewById(R.id.iv_info_phone_num);
        dobInfo = findViewById(R.id.iv_info_dob);
        genderInfo = findViewById(R.id.iv_info_gender);
        referProgress = findViewById(R.id.pb_refer_earn);
        referImage = findViewById(R.id.iv_refer_earn);
        RelativeLayout rootLayout = findViewById(R.id.rl_root_view);
        verifyEmailText = findViewById(R.id.tv_verify_email);
        verifyMobileText = findViewById(R.id.tv_verify_mobile);
        ProgressBar verifyEmailProgress = findViewById(R.id.pb_verify_email);
        ProgressBar verifyMobileProgress = findViewById(R.id.pb_verify_mobile);
        phoneCodeText = findViewById(R.id.tv_phone_code);
        titleText = findViewById(R.id.tv_title);

        if (getIntent().hasExtra("toolbar_title"))
            titleText.setText(getIntent().getStringExtra("toolbar_title"));

    }

    /**
     * On API 23 and above, requests only the storage and camera permissions not yet granted, in
     * that order, under MEDIA_REQ_CODE. Below API 23, or when both are already granted, it does
     * nothing and no callback follows.
     */
    public final void requestStoragePermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            int writeExt = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPer = checkSelfPermission(Manifest.permission.CAMERA);

            if (writeExt != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (cameraPer != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), MEDIA_REQ_CODE);
            }
        }
    }

    /**
     * Date picker callback. The month argument is zero-based, as in Calendar, so getMonthName(4)
     * gives "May".
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        dayText.setText(String.valueOf(day));
        monthText.setText(getMonthName(month));
        yearText.setText(String.valueOf(year));

        dobStatus.setVisibility(View.VISIBLE);
        dobState.state = R.drawable.ic_verifed_tick;
        dobStatus.setImageResource(R.drawable.ic_verifed_tick);

        // Calendar.set leaves the current time of day in place, so dobMillis carries today's clock
        // time; only the yyyy-MM-dd part is used when submitting.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        dobMillis = calendar.getTimeInMillis();

        profileProgress.setDobAdded(true);
        profileProgress.updateProgress();
    }

    /**
     * Opens a date picker that cannot go past the date 18 years before today. If a birth date is
     * already stored, it starts there instead.
     */
    public final void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        int currYear = cal.get(Calendar.YEAR);
        int currMonth = cal.get(Calendar.MONTH);
        int currDay = cal.get(Calendar.DAY_OF_MONTH);

        Calendar eighteenYearsEarly = Calendar.getInstance();
        eighteenYearsEarly.add(Calendar.YEAR, -18);


        new DatePickerDialog(this, 0, (datePicker, year, month, day) -> { }, 0, 0, 0);

        // The dialog starts at today's date; setMaxDate below then caps what can be picked at the
        // 18-years-ago limit.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, 0, this::onDateSet, currYear, currMonth, currDay);
        datePickerDialog.getDatePicker().setMaxDate(eighteenYearsEarly.getTimeInMillis());


        // A stored dob (from onDateSet or showDobFromUser) reopens the picker on that date rather
        // than today.
        if (dobMillis > 0) {
            Calendar existing = Calendar.getInstance();
            existing.setTimeInMillis(dobMillis);
            datePickerDialog.getDatePicker().updateDate(
                    existing.get(Calendar.YEAR),
                    existing.get(Calendar.MONTH),
                    existing.get(Calendar.DAY_OF_MONTH)
            );
        }

        datePickerDialog.show();
    }

    /**
     * Non-static inner class so getView can call the activity's getSystemService for an inflater.
     * The layout passed in must have a TextView at its root, because the inflated view is cast
     * straight to TextView.
     */
    public class GenderAdapter extends ArrayAdapter<String> {

        public final int layoutId;
        public final List<String> options;

        public GenderAdapter(Context context, int layoutId, List<String> options) {
            super(context, layoutId, options);
            this.layoutId = layoutId;
            this.options = options;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;

            // A recycled row is reused as is and only its text is replaced; a new row is inflated
            // only when there is nothing to recycle.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                textView = (TextView) inflater.inflate(layoutId, null);
            } else {
                textView = (TextView) convertView;
            }

            textView.setText(options.get(position));
            return textView;
        }
    }

    /**
     * Setup order: listeners, then the progress controller, then profile data, then the referral
     * link. A cached session user fills the form at once; otherwise fetchUserProfile fills it when
     * the request returns.
     */
    public final void initProfileScreen() {

        bindClickListeners();

        profileProgress = new ProgressController(progressBar, percentText);

        UserData cachedUser = UserSession.getInstance().getUserData();
        if (cachedUser != null)
            populateProfile(cachedUser);
        else
            fetchUserProfile();

        // With a cached user this can create the link right away; on the fetch path user is still
        // null here, so unless a link is stored in preferences it returns early and
        // fetchUserProfile calls it again after loading.
        loadReferralLink();

    }
    /**
     * Builds one watcher per field and picks its rules by the id of the view it was created for,
     * so the same factory serves every field. Validation runs in onTextChanged on each keystroke.
     */
    public final TextWatcher createFieldWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (view.getId()) {
                    case R.id.et_fname:
                        // Only length is checked here; the letters-only rule ([a-zA-Z]{3,}) is
                        // applied in validateAndSubmit, so a value such as "a b" gets a tick here
                        // but is rejected on submit.
                        if (s.length() < 3) {
                            firstNameStatus.setVisibility(View.VISIBLE);
                            firstNameState.state = R.drawable.ic_error;
                            firstNameStatus.setImageResource(R.drawable.ic_error);
                            profileProgress.setFirstNameAdded(false);
                        } else {
                            firstNameStatus.setVisibility(View.VISIBLE);
                            firstNameState.state = R.drawable.ic_verifed_tick;
                            firstNameStatus.setImageResource(R.drawable.ic_verifed_tick);
                            profileProgress.setFirstNameAdded(true);
                        }
                        // Progress is recalculated after every change, so the percentage can drop
                        // as soon as a name gets shorter than three characters.
                        profileProgress.updateProgress();
                        break;

                    case R.id.et_lname:
                        if (s.length() < 3) {
                            lastNameStatus.setVisibility(View.VISIBLE);
                            lastNameState.state = R.drawable.ic_error;
                            lastNameStatus.setImageResource(R.drawable.ic_error);
                            profileProgress.setLastNameAdded(false);
                        } else {
                            lastNameStatus.setVisibility(View.VISIBLE);
                            lastNameState.state = R.drawable.ic_verifed_tick;
                            lastNameStatus.setImageResource(R.drawable.ic_verifed_tick);
                            profileProgress.setLastNameAdded(true);
                        }
                        profileProgress.updateProgress();
                        break;

                    case R.id.et_email:
                        // A well-formed address swaps the status icon for the verify link; an
                        // invalid one shows the error icon and records it in emailState so a tap
                        // on the icon explains the problem.
                        if (AppUtils.isValidEmailAddress(s.toString())) {
                            verifyEmailText.setVisibility(View.VISIBLE);
                            emailStatus.setVisibility(View.GONE);
                        } else {
                            emailStatus.setVisibility(View.VISIBLE);
                            verifyEmailText.setVisibility(View.GONE);
                            emailState.state = R.drawable.ic_error;
                            emailStatus.setImageResource(R.drawable.ic_error);
                        }
                        break;

                    case R.id.et_phone_num:
                        // Indian numbers need exactly 10 digits, all others 7 to 15
                        boolean invalid = (getCountryCode(ProfileGamificationActivity.this).matches("\\+91")
                                && !String.valueOf(s).matches("((\\d){10})"))
                                || !String.valueOf(s).matches("((\\d){7,15})");

                        // A valid number offers the verify link in place of the status icon;
                        // emailState and mobileState change to a tick only after OTP verification
                        // succeeds.
                        if (invalid) {
                            mobileStatus.setVisibility(View.VISIBLE);
                            verifyMobileText.setVisibility(View.GONE);
                            mobileState.state = R.drawable.ic_error;
                            mobileStatus.setImageResource(R.drawable.ic_error);
                        } else {
                            verifyMobileText.setVisibility(View.VISIBLE);
                            mobileStatus.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override public void afterTextChanged(Editable editable) { }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        };
    }
    /** CLICK BINDINGS **/
    public final void bindClickListeners() {

        backArrow.setOnClickListener(this::onBackClicked);
        dobLayout.setOnClickListener(this::onDobFieldClicked);

        firstNameField.addTextChangedListener(createFieldWatcher(firstNameField));
        lastNameField.addTextChangedListener(createFieldWatcher(lastNameField));

        updateButton.setOnClickListener(this::onUpdateClicked);

        // Creates the popup and attaches the gender text click here, so genderPopup exists before
        // any tap can show it.
        setupGenderPopup();
        photoInfo.setOnClickListener(this::onPhotoInfoClicked);
        firstNameInfo.setOnClickListener(this::onFirstNameInfoClicked);
        lastNameInfo.setOnClickListener(this::onLastNameInfoClicked);
        emailInfo.setOnClickListener(this::onEmailInfoClicked);
        phoneInfo.setOnClickListener(this::onPhoneInfoClicked);
        dobInfo.setOnClickListener(this::onDobInfoClicked);
        genderInfo.setOnClickListener(this::onGenderInfoClicked);

        // The photo status icon and the photo itself act the same way: with permissions granted
        // the chooser opens now; otherwise permissions are requested and
        // onRequestPermissionsResult opens the chooser once they are granted.
        photoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileGamificationActivity.checkCameraPermissions(ProfileGamificationActivity.this)) {
                    ProfileGamificationActivity.showMediaChooser(ProfileGamificationActivity.this);
                } else {
                    requestStoragePermission();
                }
            }
        });
        profilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileGamificationActivity.checkCameraPermissions(ProfileGamificationActivity.this)) {
                    ProfileGamificationActivity.showMediaChooser(ProfileGamificationActivity.this);
                } else {
                    requestStoragePermission();
                }
            }
        });

        referImage.setOnClickListener(this::onReferClicked);
        firstNameStatus.setOnClickListener(this::onFirstNameStatusClicked);
        lastNameStatus.setOnClickListener(this::onLastNameStatusClicked);
        emailStatus.setOnClickListener(this::onEmailStatusClicked);
        mobileStatus.setOnClickListener(this::onPhoneStatusClicked);
        dobStatus.setOnClickListener(this::onDobStatusClicked);
        genderStatus.setOnClickListener(this::onGenderStatusClicked);

        // Any tap on the email field starts verification with whatever text it holds, even an
        // empty or invalid one.
        emailField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEmailVerification();
            }
        });

        phoneField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMobileVerification();
            }
        });
    }

    public final void setupGenderPopup() {
        genderPopup = new ListPopupWindow(this);
        genderPopup.setAdapter(new GenderAdapter(this, R.layout.item_gender, genderOptions));
        genderPopup.setOnItemClickListener((parent, view, position, id) ->
                onGenderSelected(parent, view, position, id));
        genderPopup.setAnchorView(genderText);
        genderText.setOnClickListener(this::onGenderDropdownClicked);
    }

    /**
     * Shown by validateAndSubmit while the email is unverified. Continue opens OTP verification
     * and marks the flow as pending; Later submits the profile without verifying.
     */
    public final void showEmailVerificationDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Please verify your email ID for free coins!")
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startEmailVerification();
                        // The flag is set after startActivityForResult returns; the result arrives
                        // later in onActivityResult, so it is already true when that callback
                        // checks it.
                        pendingEmailContinue = true;
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitProfile();
                    }
                })
                .show();
    }

    /**
     * Same structure as the email dialog but for the mobile number, using the native dialog theme;
     * Later submits the profile with the mobile still unverified.
     */
    public final void showMobileVerificationDialog() {
        new AlertDialog.Builder(this, R.style.NativeDialogTheme)
                .setTitle("Please verify your mobile number for free coins!")
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startMobileVerification();
                        pendingMobileContinue = true;
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitProfile();
                    }
                })
                .show();
    }
    private void onBackClicked(View v) {
        onBackPressed();
    }
    private void onDobFieldClicked(View v) {
        showDatePicker();
    }
    /**
     * Status icon taps explain the problem only while the icon shows the error drawable; a ticked
     * field ignores the tap.
     */
    private void onFirstNameStatusClicked(View v) {
        if (firstNameState.state == R.drawable.ic_error)
            AppUtils.showSnackbar(this, "First name should contain at least 3 characters (spaces are not allowed)", Snackbar.LENGTH_SHORT);
    }

    private void onLastNameStatusClicked(View v) {
        if (lastNameState.state == R.drawable.ic_error)
            AppUtils.showSnackbar(this, "Last name should contain at least 3 characters (spaces are not allowed)", Snackbar.LENGTH_SHORT);
    }

    /**
     * Picks one of three messages. With an empty field it asks for an email, with a malformed one
     * it reports it invalid, and with a well-formed but unverified one it asks for verification.
     */
    private void onEmailStatusClicked(View v) {
        if (emailState.state == R.drawable.ic_error) {
            String email = emailField.getText().toString();
            if (TextUtils.isEmpty(email))
                AppUtils.showSnackbar(this, "Please enter your email ID", Snackbar.LENGTH_SHORT);
            else if (!AppUtils.isValidEmailAddress(email))
                AppUtils.showSnackbar(this, "Email you entered is invalid", Snackbar.LENGTH_SHORT);
            else
                AppUtils.showSnackbar(this, "Please verify your email ID", Snackbar.LENGTH_SHORT);
        }
    }
    /**
     * The hint depends on the country code: for "+91" it states the 10-digit rule, otherwise the
     * 7-digit minimum.
     */
    private void onPhoneStatusClicked(View v) {
        if (mobileState.state == R.drawable.ic_error) {
            String mobile = phoneField.getText().toString();
            if (TextUtils.isEmpty(mobile))
                AppUtils.showSnackbar(this, "Please enter your mobile number", Snackbar.LENGTH_SHORT);
            else if (countryCode.matches("\\+91"))
                AppUtils.showSnackbar(this, "Mobile number should be 10 digits long", Snackbar.LENGTH_SHORT);
            else
                AppUtils.showSnackbar(this, "Mobile number should be at least 7 digits long", Snackbar.LENGTH_SHORT);
        }
    }


    private void onDobStatusClicked(View v) {
        if (dobState.state == R.drawable.ic_error)
            AppUtils.showSnackbar(this, "Date of Birth not added", Snackbar.LENGTH_SHORT);
    }
    private void onGenderStatusClicked(View v) {
        if (genderState.state == R.drawable.ic_error)
            AppUtils.showSnackbar(this, "Gender not added", Snackbar.LENGTH_SHORT);
    }

    /**
     * The update button never submits directly; it always goes through validation and the
     * verification dialogs.
     */
    private void onUpdateClicked(View v) {
        validateAndSubmit();
    }
    private void onPhotoInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_profile_photo));
    }
    private void onFirstNameInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_first_name));
    }
    private void onLastNameInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_last_name));
    }
    private void onEmailInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_email));
    }
    private void onPhoneInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_phone_number));
    }
    private void onDobInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_dob));
    }
    private void onGenderInfoClicked(View v) {
        showInfoTooltip(v, getString(R.string.msg_gender));
    }

    /**
     * Position indexes genderOptions because the popup adapter was built from that list, so
     * position 1 shows "Female".
     */
    private void onGenderSelected(AdapterView<?> parent, View view, int position, long id) {
        genderText.setText(genderOptions.get(position));
        genderPopup.dismiss();

        genderStatus.setVisibility(View.VISIBLE);
        genderState.state = R.drawable.ic_verifed_tick;
        genderStatus.setImageResource(R.drawable.ic_verifed_tick);

        profileProgress.setGenderAdded(true);
        profileProgress.updateProgress();
    }

    private void onGenderDropdownClicked(View v) {
        genderPopup.show();
    }
    private void onReferClicked(View v) {
        shareReferralLink();
    }
    /**
     * Uses the link cached under "referral_link" when present. Otherwise it asks BranchLinks for a
     * referral deep link keyed by the user's _id and stores the result for later screens.
     */
    public final void loadReferralLink() {

        referralLink = PrefsManager.getInstance()
                .getPreferences()
                .getString("referral_link", "");

        // A stored link skips the network work: the spinner is hidden and the link is shown at
        // once.
        if (!TextUtils.isEmpty(referralLink)) {
            referProgress.setVisibility(View.GONE);
            referEarnText.setVisibility(View.VISIBLE);
            referEarnText.setText(referralLink);
            return;
        }

        String title = getString(R.string.str_referal_description);
        String description = getString(R.string.str_referal_description);
        // Without a loaded user there is no customer id to build the link from, so the spinner
        // stays visible until a later call succeeds.
        if (user == null) return;
        String customerId = user._id;

        BranchLinks.getInstance().shareDeepLink(
                this,
                "referral",
                customerId,
                title,
                description,
                new BranchLinks.ShareCallback() {
                    @Override
                    public void onLinkCreated(String shortUrl) {

                        referProgress.setVisibility(View.GONE);
                        referEarnText.setVisibility(View.VISIBLE);

                        // A null short URL still hides the spinner but leaves the old text and
                        // preference untouched, so the next launch tries again.
                        if (shortUrl != null) {
                            referralLink = shortUrl;
                            referEarnText.setText(referralLink);

                            PrefsManager.getInstance()
                                    .getPreferences()
                                    .edit()
                                    .putString("referral_link", shortUrl)
                                    .apply();
                        }
                    }

                    @Override
                    public void onLinkFailed() {
                        AppUtils.showSnackbar(
                                ProfileGamificationActivity.this,
                                getString(R.string.txt_something_wrong),
                                Snackbar.LENGTH_SHORT
                        );
                    }
                }
        );
    }


    /**
     * Sends the link as plain text through the system share chooser, with the referral description
     * as the subject; any exception, such as having no app to handle the intent, turns into a
     * snackbar.
     */
    public final void shareReferralLink() {
        if (referralLink != null) {
            try {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.str_referal_description));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, referralLink);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            } catch (Exception e) {
                AppUtils.showSnackbar(this, getResources().getString(R.string.str_something_wrong), Snackbar.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the given help text anchored to the tapped info icon.
     */
    public final void showInfoTooltip(View v, String text) {
        new Tooltip(this, 3, text).show(v, 1, true);
    }
    /**
     * Request codes 1 and 2 are the camera and gallery launches from the media chooser; 131 is the
     * OTP verification screen, which returns "type", "value", an optional "object" carrying a
     * reward and, for mobile, "mobile_code".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, so a cancelled OTP screen leaves any
        // pending-continue flag set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                handleImageResult(data);
            }

            if (requestCode == 131) {

                String type = data.getStringExtra("type");
                String value = data.getStringExtra("value");

                ResponseData rawData = data.getParcelableExtra("object");
                // A reward attached to the verification result is shown with the confetti dialog
                // before the field is updated.
                if (rawData != null && rawData.reward != null) {
                    AppUtils.showRewardsDialogWithConfetti(this, rawData.reward);
                }

                // Any type other than "email" is treated as a mobile result.
                if (type.equalsIgnoreCase("email")) {
                    // Verification state is read from UserSession, not from the intent, so the UI
                    // only changes when the session already records the email as verified.
                    boolean verified = UserSession.getInstance().isEmailVerified();

                    if (verified) {
                        emailField.setEnabled(false);
                        emailField.setText(value);
                        emailStatus.setVisibility(View.VISIBLE);
                        verifyEmailText.setVisibility(View.GONE);
                        emailState.state = R.drawable.ic_verifed_tick;
                        emailStatus.setImageResource(R.drawable.ic_verifed_tick);

                        profileProgress.setEmailVerified(verified);
                        profileProgress.updateProgress();
                        if (user != null) user.email_verified = verified;

                        // The mobile flag is refreshed here as well, so a mobile already verified
                        // elsewhere lets the pending flow go straight to validateAndSubmit instead
                        // of asking for mobile verification.
                        boolean mobileVerifiedNow  = UserSession.getInstance().isMobileVerified();
                        if (mobileVerifiedNow) {
                            mobileVerified = true;
                            if (user != null) user.mobile_verified = true;
                        }

                        // Continues the submit chain only if this verification was started from
                        // the Continue button; a verification started by tapping the field just
                        // updates the UI.
                        if (pendingEmailContinue) {
                            pendingEmailContinue = false;

                            if (mobileVerifiedNow) {
                                validateAndSubmit();
                            } else {
                                showMobileVerificationDialog();
                            }
                        }
                    }
                } else {
                    boolean verified = UserSession.getInstance().isMobileVerified();

                    // On success the number and its country code are locked: the field is disabled
                    // and the code picker's click listener is removed.
                    if (verified) {
                        phoneField.setEnabled(false);
                        phoneField.setText(value);
                        phoneCodeText.setOnClickListener(null);
                        phoneCodeText.setText(data.getStringExtra("mobile_code"));

                        mobileStatus.setVisibility(View.VISIBLE);
                        verifyMobileText.setVisibility(View.GONE);
                        mobileState.state = R.drawable.ic_verifed_tick;
                        mobileStatus.setImageResource(R.drawable.ic_verifed_tick);

                        profileProgress.setMobileVerified(verified);
                        profileProgress.updateProgress();

                        mobileVerified = verified;
                        if (user != null) user.mobile_verified = verified;

                        // Mobile is the last check in validateAndSubmit, so running it again now
                        // reaches submitProfile when the email is also verified.
                        if (pendingMobileContinue) {
                            pendingMobileContinue = false;
                            validateAndSubmit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Grant results are compared with 0, the value of PackageManager.PERMISSION_GRANTED; the
     * chooser opens only when every requested permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != MEDIA_REQ_CODE) return;

        // Two results mean both permissions were requested. When either is denied, the messages
        // depend on the permission names in the request, not on which entry was denied.
        if (grantResults.length == 2) {
            if (grantResults[0] == 0 && grantResults[1] == 0) {
                showMediaChooserDialog();
            } else {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    AppUtils.showSnackbar(this, "Storage permission is required to update your photo", Snackbar.LENGTH_SHORT);
                if (permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    AppUtils.showSnackbar(this, "Storage permission is required to update your photo", Snackbar.LENGTH_SHORT);
                if (permissions[0].equals(Manifest.permission.CAMERA))
                    AppUtils.showSnackbar(this, "Camera permission is required to update your photo", Snackbar.LENGTH_SHORT);
                if (permissions[1].equals(Manifest.permission.CAMERA))
                    AppUtils.showSnackbar(this, "Camera permission is required to update your photo", Snackbar.LENGTH_SHORT);
            }
        } else if (grantResults.length == 1) {
            if (grantResults[0] == 0) {
                showMediaChooserDialog();
            } else {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    AppUtils.showSnackbar(this, "Storage permission is required to update your photo", Snackbar.LENGTH_SHORT);
                if (permissions[0].equals(Manifest.permission.CAMERA))
                    AppUtils.showSnackbar(this, "Camera permission is required to update your photo", Snackbar.LENGTH_SHORT);
            }
        } else {
            AppUtils.showSnackbar(this, "Camera and Storage permissions are required to update your photo", Snackbar.LENGTH_SHORT);
        }
    }
    /**
     * Parses with the given pattern in the default locale and returns epoch milliseconds, or 0 on
     * any failure. Callers treat that 0 as "no date", the same as an unset dobMillis.
     */
    public final long parseDateToMillis(String value, String pattern) {
        long millis = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            Date date = formatter.parse(value);
            millis = date.getTime();
            System.out.println("Date is converted to millis " + millis);
        } catch (Exception e) {
            System.out.println("Parse Exception : " + e);
        }
        return millis;
    }
    /**
     * Inverse of parseDateToMillis: returns null for 0 or on a formatting error, so submitProfile
     * can leave the date out. For example, millis for 14 May 1990 with "yyyy-MM-dd" gives
     * "1990-05-14".
     */
    public final String formatDateMillis(long millis, String pattern) {
        String output = null;
        SimpleDateFormat formatter;

        if (millis != 0) {
            try {
                formatter = new SimpleDateFormat(pattern);
                Date date = new Date(millis);
                output = formatter.format(date);
                System.out.println("Date as string " + output);
            } catch (Exception e) {
                System.out.println("Parse Exception : " + e);
            }
        }
        return output;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a long snackbar. The
     * first name must be 3 or more ASCII letters and the last name non-empty. Email and mobile are
     * checked only while unverified. Then it asks for email verification, then mobile, and submits
     * only when both are verified.
     */
    public final void validateAndSubmit() {

        if (user == null) return;

        String firstName = firstNameField.getText().toString();
        if (!firstName.matches("[a-zA-Z]{3,}")) {
            AppUtils.showSnackbar(this, "First name should contain at least 3 characters (no spaces allowed)", Snackbar.LENGTH_LONG);
            return;
        }

        String lastName = lastNameField.getText().toString();
        if (lastName.length() == 0) {
            AppUtils.showSnackbar(this, "Please enter your last name", Snackbar.LENGTH_LONG);
            return;
        }

        if (!user.email_verified) {
            String email = emailField.getText().toString();
            if (TextUtils.isEmpty(email)) {
                AppUtils.showSnackbar(this, "Please enter your email ID", Snackbar.LENGTH_LONG);
                return;
            }
            if (!AppUtils.isValidEmailAddress(email)) {
                AppUtils.showSnackbar(this, "Email you entered is invalid", Snackbar.LENGTH_LONG);
                return;
            }
        }

        if (!user.mobile_verified) {
            String mobile = phoneField.getText().toString();
            String cCode = countryCode;
            if (TextUtils.isEmpty(mobile)) {
                AppUtils.showSnackbar(this, "Please enter your mobile number", Snackbar.LENGTH_LONG);
                return;
            }
            // With "+91", "12345" fails the 10-digit rule and gets the 10-digit message. For any
            // other code, "123456" fails the 7 to 15 digit rule and gets the 7-digit message.
            if (cCode.matches("\\+91") && !mobile.matches("((\\d){10})")) {
                AppUtils.showSnackbar(this, "Mobile number should be 10 digits long", Snackbar.LENGTH_LONG);
                return;
            } else if (!mobile.matches("((\\d){7,15})")) {
                AppUtils.showSnackbar(this, "Mobile number should be at least 7 digits long", Snackbar.LENGTH_LONG);
                return;
            }
        }

        // Email is always asked for before mobile; each dialog's Continue path leads back here
        // through onActivityResult until both are verified.
        if (!user.email_verified) {
            showEmailVerificationDialog();
        } else if (!user.mobile_verified) {
            showMobileVerificationDialog();
        } else {
            submitProfile();
        }
    }

    /**
     * Camera path used on API 26 and above. It only starts when some app can handle the capture
     * intent and a file was created. The file is shared through a FileProvider URI, whose
     * authority must match the provider declared in the manifest. The result comes back with
     * request code 1.
     */
    public final void startCameraWithFileProvider() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            // A failure to create the file is swallowed, leaving photoFile null, so nothing is
            // launched and no message is shown.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {

                Uri photoURI = androidx.core.content.FileProvider.getUriForFile(getApplicationContext(), "com.fans.starapp.provider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraUri = photoURI;

                startActivityForResult(cameraIntent, 1);
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true; otherwise both storage
     * and camera must be granted.
     */
    public final boolean hasStorageAndCameraPermissions() {
        if (Build.VERSION.SDK_INT > 22) {
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            return storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
        } else return true;
    }

    /**
     * Opens the OTP screen with a map of type "email" and the current field text; the outcome is
     * handled under request code 131.
     */
    public final void startEmailVerification() {
        Intent intent = new Intent(this, OtpVerificationDuringGamificationActivity.class);
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "email");
        data.put("value", emailField.getText().toString());
        intent.putExtra("data", data);
        startActivityForResult(intent, 131);
    }

    /**
     * Mobile counterpart of startEmailVerification, sending the phone field text and the "mobile"
     * type.
     */
    public final void startMobileVerification() {
        Intent intent = new Intent(this, OtpVerificationDuringGamificationActivity.class);
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "mobile");
        data.put("value", phoneField.getText().toString());
        intent.putExtra("data", data);
        startActivityForResult(intent, 131);
    }

    /**
     * Loads the customer profile with the stored auth token. On status 200 with a customer it
     * fills the form and retries the referral link, which needed a loaded user.
     */
    public final void fetchUserProfile() {
        String token = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        ApiClientDirect.getApiService()
                .getCustomerProfile(
                        token,
                        "1.0.5")
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onFailure(int statusCode, String message) {
                        AppUtils.showSnackbar(ProfileGamificationActivity.this, message, Snackbar.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<Login> response) {
                        // A non-200 status with a body shows no message and leaves the form empty;
                        // only a missing body reports an error.
                        if (response.body() != null) {
                            if (response.body().status_code == 200) {
                                if (response.body().data.customer != null) {
                                    populateProfile(response.body().data.customer);
                                    loadReferralLink();
                                }
                            }
                        } else {
                            AppUtils.showSnackbar(ProfileGamificationActivity.this, getString(R.string.str_something_wrong), Snackbar.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Sends the profile as multipart form data: text parts for each non-empty name, the
     * lower-cased gender and the dob as yyyy-MM-dd, plus the chosen photo file. Email and mobile
     * are not sent here; they are set through the verification screens.
     */
    public final void submitProfile() {

        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        // Lower-casing turns "Female" into "female", the same form populateProfile recognises when
        // reading it back.
        String gender = genderText.getText().toString().toLowerCase();
        String dobValue = formatDateMillis(dobMillis, "yyyy-MM-dd");

        HashMap<String, RequestBody> fields = new HashMap<>();
        if (!TextUtils.isEmpty(firstName)) {
            fields.put("first_name", RequestBody.create(MediaType.parse("text/plain"), firstName));
        }
        if (!TextUtils.isEmpty(lastName))
            fields.put("last_name", RequestBody.create(MediaType.parse("text/plain"), lastName));
        if (!TextUtils.isEmpty(gender))
            fields.put("gender", RequestBody.create(MediaType.parse("text/plain"), gender));
        if (dobValue != null)
            fields.put("dob", RequestBody.create(MediaType.parse("text/plain"), dobValue));

        MultipartBody.Part photo = null;
        if (photoFile != null) {
            RequestBody photoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
            photo = MultipartBody.Part.createFormData("photo", photoFile.getName(), photoRequest);
        }

        String token = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        // The update button is hidden while the request runs so it cannot be tapped twice, and
        // both callbacks show it again.
        updateButton.setVisibility(View.GONE);

        ApiClientDirect.getApiService().updateProfileMultipart(token, fields, photo).enqueue(new ApiCallback<Login>() {
            @Override
            public void onFailure(int statusCode, String message) {
                updateButton.setVisibility(View.VISIBLE);
                Analytics.sendProfileGamification("Failed", message);
                AppUtils.showSnackbar(ProfileGamificationActivity.this, message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(Response<Login> response) {

                updateButton.setVisibility(View.VISIBLE);

                Login loginResponse = response.body();

                if (loginResponse != null) {

                    if (loginResponse.status_code == 200) {

                        if (loginResponse.data != null && loginResponse.data.customer != null) {

                            // The new customer record updates the session and the home screen
                            // before the activity finishes, so both show the saved values.
                            UserSession.getInstance().saveUserData(loginResponse.data.customer);
                            HomeScreen.getInstance().updateUserData(loginResponse.data.customer);

                            Analytics.sendProfileGamification("Success", "");
                            AppUtils.saveUserDob(loginResponse.data.customer.dob);

                            // The result flag is true when the server reports the profile complete
                            // or when the mobile was verified on this screen.
                            boolean mobileVerified = loginResponse.data.customer.profile_completed
                                    || isMobileVerified(ProfileGamificationActivity.this);
                            finishProfileResult(mobileVerified, loginResponse.message, loginResponse.data);

                        } else {
                            Analytics.sendProfileGamification("Failed", "response customer null");
                            AppUtils.showSnackbar(
                                    ProfileGamificationActivity.this,
                                    "Server error",
                                    Snackbar.LENGTH_SHORT
                            );
                        }

                    } else {
                        Analytics.sendProfileGamification(
                                "Failed",
                                "response status_code " + loginResponse.status_code
                        );
                        AppUtils.showSnackbar(
                                ProfileGamificationActivity.this,
                                "Something went wrong",
                                Snackbar.LENGTH_SHORT
                        );
                    }

                } else {
                    Analytics.sendProfileGamification("Failed", "response body is NULL");
                    AppUtils.showAlert(
                            ProfileGamificationActivity.this,
                            getString(R.string.str_info),
                            getString(R.string.str_something_wrong),
                            true
                    );
                }
            }
        });
    }
    /**
     * Returns RESULT_OK with the flag, a message (falling back to a fixed success text when the
     * server sent none) and the response data, then closes the screen.
     */
    public final void finishProfileResult(boolean requireMobile, String message, ResponseData result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("profile_update_via_gamification", requireMobile);
        resultIntent.putExtra("success_message", TextUtils.isEmpty(message) ? "Profile updated successfully" : message);
        resultIntent.putExtra("data_object", result);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Copies a user record into the form and stores it in user. For each field it picks a tick or
     * an error icon, records it in the FieldState and tells the progress controller, then redraws
     * progress once at the end. Any exception stops the fill part way and is only logged.
     */
    public void populateProfile(UserData userData) {

        try {
            user = userData;

            // A picture URL loads through Picasso, with the default avatar on error, and counts
            // toward progress; without one the icon invites adding a photo and photo progress is
            // left unset.
            if (!TextUtils.isEmpty(userData.picture)) {
                Picasso.get()
                        .load(userData.picture)
                        .error(R.drawable.ic_default_user)
                        .into(profilePhoto);

                photoState.state = R.drawable.ic_profile_image_verifed;
                photoStatus.setImageResource(R.drawable.ic_profile_image_verifed);
                photoStatus.setVisibility(View.VISIBLE);
                profileProgress.setPhotoAdded(true);

            } else {
                ImageLoader.loadResource(profilePhoto, R.drawable.ic_default_user);
                photoState.state = R.drawable.ic_add_profile_image;
                photoStatus.setImageResource(R.drawable.ic_add_profile_image);
                photoStatus.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(user.first_name)) {
                firstNameField.setText(user.first_name);
                firstNameStatus.setVisibility(View.VISIBLE);
                firstNameState.state = R.drawable.ic_verifed_tick;
                firstNameStatus.setImageResource(R.drawable.ic_verifed_tick);
                profileProgress.setFirstNameAdded(true);
            } else {
                firstNameStatus.setVisibility(View.VISIBLE);
                firstNameState.state = R.drawable.ic_error;
                firstNameStatus.setImageResource(R.drawable.ic_error);
                profileProgress.setFirstNameAdded(false);
            }

            if (!TextUtils.isEmpty(user.last_name)) {
                lastNameField.setText(user.last_name);
                lastNameStatus.setVisibility(View.VISIBLE);
                lastNameState.state = R.drawable.ic_verifed_tick;
                lastNameStatus.setImageResource(R.drawable.ic_verifed_tick);
                profileProgress.setLastNameAdded(true);
            } else {
                lastNameStatus.setVisibility(View.VISIBLE);
                lastNameState.state = R.drawable.ic_error;
                lastNameStatus.setImageResource(R.drawable.ic_error);
                profileProgress.setLastNameAdded(false);
            }

            if (!TextUtils.isEmpty(user.email)) {
                emailField.setText(user.email);

                // A verified email is locked against edits; an unverified one shows the error icon
                // so a tap asks for verification.
                if (user.email_verified) {
                    emailField.setEnabled(false);
                    emailStatus.setVisibility(View.VISIBLE);
                    verifyEmailText.setVisibility(View.GONE);
                    emailState.state = R.drawable.ic_verifed_tick;
                    emailStatus.setImageResource(R.drawable.ic_verifed_tick);
                } else {
                    emailStatus.setVisibility(View.VISIBLE);
                    verifyEmailText.setVisibility(View.GONE);
                    emailState.state = R.drawable.ic_error;
                    emailStatus.setImageResource(R.drawable.ic_error);
                }
                profileProgress.setEmailVerified(user.email_verified);
            } else {
                emailStatus.setVisibility(View.VISIBLE);
                emailState.state = R.drawable.ic_error;
                emailStatus.setImageResource(R.drawable.ic_error);
            }

            if (!TextUtils.isEmpty(user.mobile)) {
                phoneField.setText(user.mobile);

                // A verified mobile locks the field and disables the country code picker, as in
                // the OTP result handler.
                if (user.mobile_verified) {
                    phoneField.setEnabled(false);
                    phoneCodeText.setOnClickListener(null);
                    mobileStatus.setVisibility(View.VISIBLE);
                    mobileState.state = R.drawable.ic_verifed_tick;
                    verifyMobileText.setVisibility(View.GONE);
                    mobileStatus.setImageResource(mobileState.state);
                } else {
                    mobileStatus.setVisibility(View.VISIBLE);
                    verifyMobileText.setVisibility(View.GONE);
                    mobileState.state = R.drawable.ic_error;
                    mobileStatus.setImageResource(R.drawable.ic_error);
                }
                profileProgress.setMobileVerified(user.mobile_verified);
            } else {
                mobileStatus.setVisibility(View.VISIBLE);
                mobileState.state = R.drawable.ic_error;
                mobileStatus.setImageResource(R.drawable.ic_error);
            }

            // A stored dob fills the three date labels and dobMillis through showDobFromUser, so
            // the picker reopens on that date.
            if (!TextUtils.isEmpty(user.dob)) {
                showDobFromUser();
                dobStatus.setVisibility(View.VISIBLE);
                dobState.state = R.drawable.ic_verifed_tick;
                dobStatus.setImageResource(R.drawable.ic_verifed_tick);
                profileProgress.setDobAdded(true);
            } else {
                dobStatus.setVisibility(View.VISIBLE);
                dobState.state = R.drawable.ic_error;
                dobStatus.setImageResource(R.drawable.ic_error);
                profileProgress.setDobAdded(false);
            }

            if (!TextUtils.isEmpty(user.gender)) {
                // Values other than "male" or "female" leave the gender label unchanged but still
                // count as added.
                if (user.gender.equals("male")) {
                    genderText.setText(genderOptions.get(0));
                } else if (user.gender.equals("female")) {
                    genderText.setText(genderOptions.get(1));
                }
                genderStatus.setVisibility(View.VISIBLE);
                genderState.state = R.drawable.ic_verifed_tick;
                genderStatus.setImageResource(R.drawable.ic_verifed_tick);
                profileProgress.setGenderAdded(true);
            } else {
                genderStatus.setVisibility(View.VISIBLE);
                genderState.state = R.drawable.ic_error;
                genderStatus.setImageResource(R.drawable.ic_error);
                profileProgress.setGenderAdded(false);
            }

            profileProgress.updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects a dob such as "1990-05-14 10:00:00" and displays it as "14-May-1990"; splitting on
     * hyphens gives the day, month name and year labels. dobMillis becomes 0 if parsing fails.
     */
    public final void showDobFromUser() {
        String dobDisplay = AppUtils.convertDateString(user.dob, "yyyy-MM-dd hh:mm:ss", "dd-MMMM-yyyy");
        dobMillis = parseDateToMillis(user.dob, "yyyy-MM-dd hh:mm:ss");
        String[] dobParts = dobDisplay.split("-");

        dayText.setText(dobParts[0]);
        monthText.setText(dobParts[1]);
        yearText.setText(dobParts[2]);
    }

    /**
     * Makes an empty .jpg in the app's external pictures directory, named "IMG_" plus a timestamp
     * plus the random part that createTempFile adds. It records the path so handleImageResult can
     * decode it after the capture.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Camera path for devices below API 26: the output URI comes from AppUtils and the result
     * returns with request code 1.
     */
    public final void launchCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraUri = AppUtils.getFileUri(1, getResources().getString(R.string.app_name));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Full-width, non-cancelable chooser offering camera, gallery or cancel; each option dismisses
     * the dialog first. If showing the dialog throws, the error is only logged.
     */
    public final void showMediaChooserDialog() {

        Dialog dialog = new Dialog(this, R.style.DialogeTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.choosemedia_popup);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView takePicture = dialog.findViewById(R.id.tv_take_picture);
        TextView choosePicture = dialog.findViewById(R.id.tv_choose_picture);
        TextView cancel = dialog.findViewById(R.id.tv_cancel_popup);

        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The API split matches handleImageResult: API 26 and above reads photoPath from
                // the FileProvider file, older versions read cameraUri.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    startFileProviderCamera(ProfileGamificationActivity.this);
                } else {
                    startCameraCapture(ProfileGamificationActivity.this);
                }
            }
        });

        choosePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Gallery pick returns the chosen image's URI in the result intent under request
                // code 2.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
                startActivityForResult(intent, 2);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Camera results arrive without a result intent because the image was written to the output
     * location; gallery results carry a URI. Either way photoFile is set for upload and the
     * preview is updated.
     */
    public final void handleImageResult(Intent data) {
        if (data == null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding at one eighth of the width and height keeps memory low; on API 26 and
                // above it only checks that the file decodes before Glide loads the full file.
                options.inSampleSize = 8;

                if (Build.VERSION.SDK_INT >= 26) {

                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
                    photoFile = new File(photoPath);

                    // A capture that left the file empty or unreadable falls back to the
                    // user_profile drawable, but photoFile still points at that file.
                    if (bitmap == null) {
                        profilePhoto.setImageResource(R.drawable.user_profile);
                    } else {
                        com.bumptech.glide.Glide.with(ProfileGamificationActivity.this).load(photoPath).into(profilePhoto);
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(cameraUri.getPath(), options);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                    photoFile = new File(cameraUri.getPath());
                    // The preview is scaled to 400 through AppUtils, falling back to the default
                    // avatar when scaling returns null.
                    Bitmap bit = AppUtils.scaleBitmap(bitmap, 400);
                    if (bit != null)
                        profilePhoto.setImageBitmap(bit);
                    else
                        profilePhoto.setImageResource(R.drawable.ic_default_user);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            Uri uri = data.getData();
            try {

                Bitmap capturedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
                capturedImage.compress(Bitmap.CompressFormat.JPEG, 50, imageBytes);

                // The upload file is built from the resolved filesystem path of the picked content
                // URI, not from the decoded bitmap.
                String realPath = AppUtils.getRealPathFromUri(uri, ProfileGamificationActivity.this);
                photoFile = new File(realPath);

                Bitmap scaledBitmap = AppUtils.scaleBitmap(capturedImage, 400);
                profilePhoto.setImageBitmap(scaledBitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.onActivityStop(this);
    }

    /**
     * Maps a zero-based Calendar month to its English name, so 0 gives "January" and 11 gives
     * "December". Anything outside 0 to 11 returns a fixed marker string.
     */
    public final String getMonthName(int monthNumber) {
        String date_selected = "";
        switch (monthNumber) {
            case 0:
                date_selected = "January";
                break;
            case 1:
                date_selected = "February";
                break;
            case 2:
                date_selected = "March";
                break;
            case 3:
                date_selected = "April";
                break;
            case 4:
                date_selected = "May";
                break;
            case 5:
                date_selected = "June";
                break;
            case 6:
                date_selected = "July";
                break;
            case 7:
                date_selected = "August";
                break;
            case 8:
                date_selected = "September";
                break;
            case 9:
                date_selected = "October";
                break;
            case 10:
                date_selected = "November";
                break;
            case 11:
                date_selected = "December";
                break;
            default:
                date_selected = "WRONG MONTH INDEX";
        }
        return date_selected;
    }

    /**
     * The static helpers here forward to instance members of the given activity, so its methods
     * and fields can be reached through a class-level call.
     */
    public static boolean checkCameraPermissions(ProfileGamificationActivity activity) {
        return activity.hasStorageAndCameraPermissions();
    }

    public static void showMediaChooser(ProfileGamificationActivity activity) {
        activity.showMediaChooserDialog();
    }

    public static void startFileProviderCamera(ProfileGamificationActivity activity) {
        activity.startCameraWithFileProvider();
    }

    public static void startCameraCapture(ProfileGamificationActivity activity) {
        activity.launchCameraIntent();
    }

    public static void triggerPermissionRequest(ProfileGamificationActivity activity) {
        activity.requestStoragePermission();
    }

    public static void finishWithResult(ProfileGamificationActivity activity, boolean success, String message, ResponseData data) {
        activity.finishProfileResult(success, message, data);
    }

    public static boolean isMobileVerified(ProfileGamificationActivity activity) {
        return activity.mobileVerified;
    }

    public static void triggerEmailVerification(ProfileGamificationActivity activity) {
        activity.startEmailVerification();
    }

    /**
     * Sets the pending email flag and returns the value passed in; setPendingMobileContinue does
     * the same for the mobile flag.
     */
    public static boolean setPendingEmailContinue(ProfileGamificationActivity activity, boolean value) {
        activity.pendingEmailContinue = value;
        return value;
    }

    public static void triggerProfileUpdate(ProfileGamificationActivity activity) {
        activity.submitProfile();
    }

    public static void triggerMobileVerification(ProfileGamificationActivity activity) {
        activity.startMobileVerification();
    }

    public static boolean setPendingMobileContinue(ProfileGamificationActivity activity, boolean value) {
        activity.pendingMobileContinue = value;
        return value;
    }

    /**
     * Read by the phone text watcher to choose between the 10-digit and the 7 to 15 digit rules.
     */
    public static String getCountryCode(ProfileGamificationActivity activity) {
        return activity.countryCode;
    }

    /**
     * Stores the link on the activity without saving it to preferences, and returns the value
     * passed in.
     */
    public static String setReferralLink(ProfileGamificationActivity activity, String link) {
        activity.referralLink = link;
        return link;
    }

    public static String getReferralLink(ProfileGamificationActivity activity) {
        return activity.referralLink;
    }
}
