/*
 * Registration form that checks the name, email and password fields in order and hands a request
 * map to the host LoginActivityNew. The same activity handles the two social sign-in buttons.
 * onAttach casts the context to that activity, so no other activity can host this fragment.
 * onCreateView inflates the form, and bindViews finds the fields and makes this fragment the click
 * handler for the five clickable views.
 */
package app.bucket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvovex.florasaini.activity.LoginActivityNew;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;
import app.ui.ViewUtils;

import java.util.HashMap;

public class SignupFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public LoginActivityNew activity;
    public ImageView ivUsername, ivEmail, ivPassword, ivPasswordEye, ivCnfPassword,
            ivCnfPasswordEye, ivAuthGoogle, ivAuthFacebook;
    public EditText etUsername, etEmail, etPassword, etCnfPassword;
    public TextView btnSignup;
    public String screenName = "Register Screen";

    public SignupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host is any other activity.
        this.activity = (LoginActivityNew) context;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than these five does nothing.
        switch (view.getId()) {
            case R.id.tv_btn_signup:
                submit();
                break;

            case R.id.iv_auth_google:
                activity.loginWithGoogle();
                break;

            case R.id.iv_auth_facebook:
                activity.loginWithFacebook();
                break;

            case R.id.iv_password_eye:
                togglePasswordVisibility(view, etPassword);
                break;

            case R.id.iv_cnf_password_eye:
                togglePasswordVisibility(view, etCnfPassword);
                break;
        }
    }

    /**
     * The eye icon's selected state flips on every tap: selected means plain text and unselected
     * means masked. The field's masking changes only when the field holds text.
     */
    public final void togglePasswordVisibility(View view, EditText editText) {
        view.setSelected(!view.isSelected());
        if (editText != null && editText.getText().toString().length() > 0) {
            if (view.isSelected()) {
                editText.setTransformationMethod(null);
                // Puts the cursor back at the end of the text after the transformation changes.
                editText.setSelection(editText.length());
            } else {
                editText.setTransformationMethod(new PasswordTransformationMethod());
                editText.setSelection(editText.length());
            }
        }
    }


    public final void bindViews(View view) {
        ScrollView scrollContainer = view.findViewById(R.id.sv_scrollview);
        TextView tvTitle = view.findViewById(R.id.tv_title_signup);

        LinearLayout llUsername = view.findViewById(R.id.linear_username);
        ivUsername = view.findViewById(R.id.iv_username);
        LinearLayout llEtUsername = view.findViewById(R.id.linear_et_username);

        LinearLayout llEmail = view.findViewById(R.id.linear_email);
        LinearLayout llEtEmail = view.findViewById(R.id.linear_et_email);
        ivEmail = view.findViewById(R.id.iv_email);

        LinearLayout llPassword = view.findViewById(R.id.linear_password);
        ivPassword = view.findViewById(R.id.iv_password);
        LinearLayout llEtPassword = view.findViewById(R.id.linear_et_password);
        ivPasswordEye = view.findViewById(R.id.iv_password_eye);

        LinearLayout llCnfPassword = view.findViewById(R.id.linear_cnf_password);
        ivCnfPassword = view.findViewById(R.id.iv_cnf_password);
        LinearLayout llEtCnfPassword = view.findViewById(R.id.linear_et_cnf_password);
        ivCnfPasswordEye = view.findViewById(R.id.iv_cnf_password_eye);

        btnSignup = view.findViewById(R.id.tv_btn_signup);

        LinearLayout llAuth = view.findViewById(R.id.linear_auth_login);
        ivAuthGoogle = view.findViewById(R.id.iv_auth_google);
        ivAuthFacebook = view.findViewById(R.id.iv_auth_facebook);

        etUsername = view.findViewById(R.id.et_username);
        etEmail = view.findViewById(R.id.et_email);
        etPassword = view.findViewById(R.id.et_password);
        etCnfPassword = view.findViewById(R.id.et_cnf_password);

        // Listeners are attached only here, so clicks reach onClick only after bindViews has run.
        setListeners();
    }

    public final void setListeners() {
        btnSignup.setOnClickListener(this);
        ivAuthFacebook.setOnClickListener(this);
        ivAuthGoogle.setOnClickListener(this);
        ivPasswordEye.setOnClickListener(this);
        ivCnfPasswordEye.setOnClickListener(this);
    }

    /**
     * The network is checked before any field. Validation stops at the first failing field, shows
     * the error on that field and returns without registering.
     */
    public final void submit() {
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.sendAnalyticsEvent(screenName, "Register via Email", "No Internet");
            AppUtils.showAlert(context, getString(R.string.str_info),
                    getString(R.string.str_network_not_available), true);
            return;
        }

        String name = etUsername.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ViewUtils.showFieldError(etUsername, "Full Name cannot be empty", true);
            return;
        } else if (name.length() <= 3) {
            ViewUtils.showFieldError(etUsername, "Full Name is too short.", true);
            return;
        } else if (!name.matches("^[a-zA-Z0-9.? ]*")) {
            ViewUtils.showFieldError(etUsername, "Invalid Full Name", true);
            return;
        }

        // Only the email is trimmed; the name and passwords are checked and sent as typed.
        String email = etEmail.getText().toString().trim();
        if (!AppUtils.isValidEmailAddress(email)) {
            ViewUtils.showFieldError(etEmail, "Please enter a valid email address", true);
            return;
        }

        String password = etPassword.getText().toString();
        // The minimum is six characters: "abc12" fails and "abc123" passes.
        if (password.length() < 6) {
            ViewUtils.showFieldError(etPassword, "Password should be of minimum 6 characters", true);
            return;
        }

        String cnfPassword = etCnfPassword.getText().toString();
        if (!password.equals(cnfPassword)) {
            ViewUtils.showFieldError(etCnfPassword, "Passwords do not match", true);
            return;
        }

        // The whole name goes into first_name with an empty last_name, and identity "email" marks
        // this as an email sign-up.
        HashMap<String, String> objMap = new HashMap<>();
        objMap.put("first_name", name);
        objMap.put("last_name", "");
        objMap.put("email", email);
        objMap.put("password", password);
        objMap.put("password_confirmation", cnfPassword);
        objMap.put("device_id", AppUtils.getAndroidId());
        objMap.put("identity", "email");

        activity.register(objMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_signup_new, container, false);
        bindViews(rootView);

        return rootView;
    }
}
