package app;

import com.fans.shivangiverma.R;

// The view ids that screens look up by camel-case name (an R.id stand-in; home of all ViewIds spellings).
public final class ViewIds {
    // activity_login
    public static final int passwordInput = R.id.passwordInput;
    public static final int checkBox = R.id.checkBox;
    public static final int emailLayout = R.id.emailLayout;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int signupText = R.id.signupText;
    public static final int homeText = R.id.homeText;
    public static final int forgotPasswordText = R.id.forgotPasswordText;
    public static final int emailInput = R.id.emailInput;
    public static final int loginButton = R.id.loginButton;
    public static final int backButton = R.id.backButton;
    public static final int sendOtpButton = R.id.sendOtpButton;
    // activity_dob_verification
    public static final int dobText = R.id.dobText;
    public static final int submitButton = R.id.submitButton;
    // activity_terms_policy_acceptance
    public static final int acceptButton = R.id.acceptButton;
    public static final int acceptCheckBox = R.id.acceptCheckBox;
    public static final int termsText = R.id.termsText;
    public static final int privacyText = R.id.privacyText;
    public static final int guidelinesText = R.id.guidelinesText;

    private ViewIds() {
    }

    // item_wardrobe_alternate
    public static final int wardrobeName = R.id.wardrobeName;
    public static final int wardrobeCoins = R.id.wardrobeCoins;
    public static final int outOfStockImage = R.id.outOfStockImage;
    public static final int wardrobeImage = R.id.wardrobeImage;
    public static final int likeIcon = R.id.likeIcon;
}
