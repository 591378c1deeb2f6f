package com.jalvovex.florasaini.profilegamification;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.LoginSignupActivity;
import com.jalvovex.florasaini.models.Login;

import java.util.HashMap;

import api.ApiCallback;
import api.ApiClientDirect;
import app.common.UserSession;
import app.ui.AppUtils;
import app.widget.dialog.LoadingDialog;
import kotlin.Unit;
import retrofit2.Response;

// Log-in: the customer gives a mobile number (or an e-mail address) and gets a one-time code.
public class LoginActivityV2 extends AppCompatActivity implements View.OnClickListener {
    private LoadingDialog progressDialog;
    private EditText etMobile;
    private EditText etEmail;
    private TextView tvCountryCode;
    private TextView tvSwitchIdentity;
    private boolean emailMode;

    public static Dialog getProgressDialog(LoginActivityV2 activity) {
        return activity.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        etMobile = findViewById(R.id.et_mobile);
        etEmail = findViewById(R.id.et_email);
        tvCountryCode = findViewById(R.id.tv_country_code);
        tvSwitchIdentity = findViewById(R.id.tv_switch_identity);
        Button btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);
        tvSwitchIdentity.setOnClickListener(this);
        findViewById(R.id.tv_other_logins).setOnClickListener(this);
        progressDialog = new LoadingDialog(this, "Loading..");
        showTerms(findViewById(R.id.tv_terms));
        showIdentity();
    }

    private void showTerms(TextView tvTerms) {
        String terms = getString(R.string.login_terms_link);
        String privacy = getString(R.string.login_privacy_link);
        String text = getString(R.string.login_terms_text, terms, privacy);
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickSpan(() -> openPage(R.string.login_terms_link), this),
                text.indexOf(terms), text.indexOf(terms) + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickSpan(() -> openPage(R.string.login_privacy_link), this),
                text.indexOf(privacy), text.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(span);
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Unit openPage(int title) {
        Toast.makeText(this, getString(title), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    private void showIdentity() {
        etMobile.setVisibility(emailMode ? View.GONE : View.VISIBLE);
        tvCountryCode.setVisibility(emailMode ? View.GONE : View.VISIBLE);
        etEmail.setVisibility(emailMode ? View.VISIBLE : View.GONE);
        tvSwitchIdentity.setText(emailMode ? R.string.login_use_mobile : R.string.login_use_email);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch_identity) {
            emailMode = !emailMode;
            showIdentity();
        } else if (v.getId() == R.id.btn_continue) {
            requestOtp();
        } else if (v.getId() == R.id.tv_other_logins) {
            // Google, Facebook, e-mail and password, sign-up
            startActivity(new Intent(this, LoginSignupActivity.class));
        }
    }

    private void requestOtp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "login");
        if (emailMode) {
            String email = etEmail.getText().toString().trim();
            if (!AppUtils.isValidEmailAddress(email)) {
                etEmail.setError(getString(R.string.login_invalid_email));
                return;
            }
            params.put("identity", "email");
            params.put("email", email);
        } else {
            String mobile = etMobile.getText().toString().trim();
            if (mobile.length() < 10 || !TextUtils.isDigitsOnly(mobile)) {
                etMobile.setError(getString(R.string.login_invalid_mobile));
                return;
            }
            params.put("identity", "mobile");
            params.put("mobile_code", tvCountryCode.getText().toString());
            params.put("mobile", mobile);
        }
        progressDialog.show();
        ApiClientDirect.getApiService().mobileGetOtp(UserSession.getInstance().getAuthToken(), params)
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onSuccess(Response<Login> response) {
                        progressDialog.dismiss();
                        Login body = response.body();
                        if (body != null && !body.error) {
                            startActivity(new Intent(LoginActivityV2.this, OtpVerificationActivityV2.class).putExtra("data", params));
                        } else {
                            Toast.makeText(LoginActivityV2.this, body != null && body.error_messages != null && body.error_messages.length > 0
                                    ? body.error_messages[0] : getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivityV2.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
