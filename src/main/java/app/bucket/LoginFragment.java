/*
 * Email and password sign-in screen that passes every sign-in action to the hosting
 * LoginActivityNew: email login after local validation, and Google or Facebook login directly. One
 * click handler serves all the clickable views, branching on view id. The switch link replaces
 * this fragment with a SignupFragment inside R.id.frame_login, carrying the title, fields, button
 * and social-login row across as shared elements. onAttach has to run before any click, since it
 * stores the context and activity that the handlers use.
 */
package app.bucket;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.transition.Fade;
import android.transition.Transition;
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

import androidx.fragment.app.FragmentTransaction;

import app.ui.AppUtils;
import app.ui.Analytics;
import app.ui.ForgotPasswordDialog;
import app.ui.SharedElementTransition;
import app.ui.ViewUtils;

import java.util.HashMap;

public class LoginFragment extends Fragment implements View.OnClickListener {
    private TextView titleText, loginButton, forgotPasswordText, switchText;
    private LinearLayout emailContainer, passwordContainer, authContainer;
    private ImageView googleIcon, facebookIcon, passwordEyeIcon,emailIcon,passwordIcon;
    private EditText emailField, passwordField;
    private Context appContext;
    private LoginActivityNew loginActivity;
    HashMap<View, String> moveViews = new HashMap<>();
    /**
     * Filled by validateInputs with the trimmed field text on each login attempt.
     */
    String email,password;

    private String screenName =  "Login Screen";

    public LoginFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        context.getApplicationContext();
        // The host has to be a LoginActivityNew; any other activity makes this cast throw a
        // ClassCastException.
        loginActivity = (LoginActivityNew) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loginFragmentView = inflater.inflate(R.layout.fragment_login_new, container, false);

        // initViews has to run before setListeners, which registers this fragment on the views it
        // finds.
        initViews(loginFragmentView);
        setListeners();

        return loginFragmentView;

    }

    @Override
    public void onResume() {
        AppUtils.trackScreenView(screenName);
        super.onResume();
    }

    private void initViews(View rootView) {
        ScrollView scrollView;
        LinearLayout emailEditBox, passwordEditBox, switchContainer;
        TextView account;

        scrollView = rootView.findViewById(R.id.sv_scrollview);
        titleText = rootView.findViewById(R.id.tv_title_login);
        emailContainer = rootView.findViewById(R.id.linear_email);
        emailEditBox = rootView.findViewById(R.id.linear_et_email);
        emailIcon = rootView.findViewById(R.id.iv_email);
        passwordContainer = rootView.findViewById(R.id.linear_password);
        passwordIcon = rootView.findViewById(R.id.iv_password);
        passwordEditBox = rootView.findViewById(R.id.linear_et_password);
        forgotPasswordText = rootView.findViewById(R.id.tv_forget);
        loginButton = rootView.findViewById(R.id.tv_btn_login);
        authContainer = rootView.findViewById(R.id.linear_auth_login);
        googleIcon = rootView.findViewById(R.id.iv_auth_google);
        passwordEyeIcon = rootView.findViewById(R.id.iv_password_eye);
        facebookIcon = rootView.findViewById(R.id.iv_auth_facebook);
        switchContainer = rootView.findViewById(R.id.linear_switch_login);
        account = rootView.findViewById(R.id.tv_account);
        switchText = rootView.findViewById(R.id.tv_switch);
        emailField = rootView.findViewById(R.id.et_email);
        passwordField = rootView.findViewById(R.id.et_password);
    }

    private void setListeners() {
        passwordEyeIcon.setOnClickListener(this);
        switchText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        emailField.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Each case matches one view registered in setListeners; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_password_eye:
                togglePasswordVisibility(v, passwordField);
                break;
            case R.id.tv_switch:
                openRegister();
                break;
            case R.id.et_email:
                emailField.setCursorVisible(true);
                break;
            case R.id.tv_forget:
                new ForgotPasswordDialog(appContext, "").show();
                break;
            case R.id.tv_btn_login:
                // Once validation passes, the email is sent trimmed and the password exactly as
                // typed.
                if (validateInputs())
                    loginActivity.loginWithEmail(emailField.getText().toString().trim(), passwordField.getText().toString());
                break;
            case R.id.iv_auth_google:
                loginActivity.loginWithGoogle();
                break;
            case R.id.iv_auth_facebook:
                loginActivity.loginWithFacebook();
                break;
        }
    }



    /**
     * The icon's selected state flips on every tap, but the mask only changes when the field has
     * text; a null transformation shows plain text, and the cursor is put back at the end either
     * way.
     */
    private void togglePasswordVisibility(View v, EditText passwordField) {
        v.setSelected(!v.isSelected());
        if (passwordField != null && passwordField.getText().toString().length() > 0) {
            if (v.isSelected()) {
                passwordField.setTransformationMethod(null);
                passwordField.setSelection(passwordField.length());
            } else {
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
                passwordField.setSelection(passwordField.length());
            }
        }
    }




    private void openRegister() {
        Analytics.sendFragmentEntered("FragmentRegister");
        Fragment registerFragment = new SignupFragment();

        // Transitions are only set on Lollipop and later, where these fragment transition calls
        // exist; older versions get a plain replace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SharedElementTransition sharedElementTransition  = new SharedElementTransition();
            registerFragment.setSharedElementEnterTransition(sharedElementTransition);
            Transition changeTransform = new Fade();
            registerFragment.setEnterTransition(changeTransform);

            Transition changeTransform1 = new Fade();
            setExitTransition(changeTransform1);

            SharedElementTransition sharedElementTransition1  = new SharedElementTransition();
            registerFragment.setSharedElementReturnTransition(sharedElementTransition1);
        }

        // Each shared element is paired with a transition name read from a string resource, and
        // the signup screen's views need those same names for the shared-element animation to
        // match them.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addSharedElement(titleText, appContext.getResources().getString(R.string.tx_title_login))
                .addSharedElement(emailContainer, appContext.getResources().getString(R.string.tx_email_login))
                .addSharedElement(passwordContainer, appContext.getResources().getString(R.string.tx_password_login))
                .addSharedElement(loginButton, appContext.getResources().getString(R.string.tx_button_login))
                .addSharedElement(authContainer, appContext.getResources().getString(R.string.tx_auth_login))
                .replace(R.id.frame_login, registerFragment);

        // Adding to the back stack lets Back return from the signup screen to this login screen.
        transaction.addToBackStack(null);
        transaction.commit();

    }


    // validates the email and password fields and shows the field errors
    private boolean validateInputs() {
        email = emailField.getText().toString().trim();
        password = passwordField.getText().toString().trim();
        // Checks stop at the first failure, in the order empty email, malformed email, empty
        // password; a password of only spaces counts as empty because it is trimmed first. On
        // success, both field errors are cleared by passing null.
        if (TextUtils.isEmpty(email)) {
            ViewUtils.showFieldError(emailField, appContext.getResources().getString(R.string.msg_enter_email_address), true);
            return false;
        } else if (!(AppUtils.isValidEmailAddress(email))) {
            ViewUtils.showFieldError(emailField, appContext.getResources().getString(R.string.msg_invalid_email), true);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ViewUtils.showFieldError(passwordField, appContext.getResources().getString(R.string.msg_enter_password), true);
            return false;
        } else {
            ViewUtils.showFieldError(passwordField, null, true);
            ViewUtils.showFieldError(emailField, null, true);
            return true;
        }
    }
}
