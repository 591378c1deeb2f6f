/*
 * Gives each view id a ViewIds constant whose value is copied from the generated R.id field of the
 * same name when the class is initialized, so findViewById(ViewIds.x) and findViewById(R.id.x)
 * find the same view. The constants are grouped under the layout named in the comment above each
 * group. The class holds no state and has no instances.
 */
package app;

import com.fans.shivangiverma.R;

// The view ids that screens look up by camel-case name (an R.id stand-in; home of all ViewIds spellings).
public final class ViewIds {
    // activity_login
    public static final int passwordInput = R.id.passwordInput;
    /**
     * From here on each constant reuses its R.id name exactly, so a spelling must match an id
     * declared in some layout XML, or the R.id reference fails to compile.
     */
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
    /**
     * An id such as submitButton is one value for the whole app: any layout that declares it gets
     * this same number, so the constant does not tie a lookup to the date-of-birth screen.
     */
    public static final int submitButton = R.id.submitButton;
    // activity_terms_policy_acceptance
    public static final int acceptButton = R.id.acceptButton;
    public static final int acceptCheckBox = R.id.acceptCheckBox;
    public static final int termsText = R.id.termsText;
    public static final int privacyText = R.id.privacyText;
    public static final int guidelinesText = R.id.guidelinesText;

    /**
     * The constructor is private, so the class is used only through its static fields. The fields
     * declared after it are static members like those above and are initialized with them in
     * textual order.
     */
    private ViewIds() {
    }
    // fragment_celebyte (ShoutoutTab)
    public static final int bottom_sheet = R.id.bottom_sheet;
    // item_celebyte_list
    public static final int celebyteThumbnail = R.id.celebyteThumbnail;
    // activity_public_celebyte_list
    public static final int ivBack = R.id.ivBack;
    // activity_waitlist
    public static final int joinWaitlistButton = R.id.joinWaitlistButton;
    // activity_request_greeting
    public static final int dateLayout = R.id.dateLayout;
    /**
     * Each date part has its own id, so the three views are looked up one at a time, never through
     * a shared constant.
     */
    public static final int dayText = R.id.dayText;
    public static final int monthText = R.id.monthText;
    public static final int yearText = R.id.yearText;
    public static final int messageInput = R.id.messageInput;
    public static final int messageCounter = R.id.messageCounter;
    public static final int requestLabel = R.id.requestLabel;
    public static final int countryCode = R.id.countryCode;
    public static final int mobileInput = R.id.mobileInput;
    public static final int termsCheckbox = R.id.termsCheckbox;
    public static final int privateCheckbox = R.id.privateCheckbox;
    public static final int lowBalanceLayout = R.id.lowBalanceLayout;
    public static final int sendButton = R.id.sendButton;
    public static final int infoIcon = R.id.infoIcon;
    public static final int buyCoins = R.id.buyCoins;
    public static final int termsLayout = R.id.termsLayout;
    // activity_video_greeting_list
    public static final int swipeRefresh = R.id.swipeRefresh;
    /**
     * findViewById searches only the view tree it is called on, so a generic id like recyclerView
     * or progressBar finds the view of whichever inflated layout carries it.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int filterIcon = R.id.filterIcon;
    public static final int noInternetLayout = R.id.noInternetLayout;
    /**
     * emptyMessageText and the emptyText under activity_private_call_list are different ids.
     * findViewById returns null when the tree it searches lacks the id asked for.
     */
    public static final int emptyMessageText = R.id.emptyMessageText;
    public static final int progressBar = R.id.progressBar;
    // item_greetings_list
    public static final int retryLayout = R.id.retryLayout;
    public static final int greetingCard = R.id.greetingCard;
    public static final int tvOrderId = R.id.tvOrderId;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvGreetingStatus = R.id.tvGreetingStatus;
    public static final int tvDate = R.id.tvDate;
    public static final int ivVideoCover = R.id.ivVideoCover;

    // item_wardrobe_alternate
    public static final int wardrobeName = R.id.wardrobeName;
    public static final int wardrobeCoins = R.id.wardrobeCoins;
    public static final int outOfStockImage = R.id.outOfStockImage;
    public static final int wardrobeImage = R.id.wardrobeImage;
    public static final int likeIcon = R.id.likeIcon;
    // item_wardrobe_order
    public static final int orderProductName = R.id.orderProductName;
    public static final int orderCoins = R.id.orderCoins;
    public static final int orderId = R.id.orderId;
    public static final int orderDate = R.id.orderDate;
    public static final int deliveryStatus = R.id.deliveryStatus;
    public static final int orderHelp = R.id.orderHelp;

    // activity_private_call_list
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    /**
     * filterButton and swipeRefreshLayout are separate ids from filterIcon and swipeRefresh above,
     * so each screen must use the spelling its own layout declares.
     */
    public static final int filterButton = R.id.filterButton;
    public static final int emptyText = R.id.emptyText;
    // item_private_call_list
    public static final int loadMoreProgress = R.id.loadMoreProgress;
    /**
     * The load-more ids belong to the list item layout, not the activity, so they are looked up on
     * an item view.
     */
    public static final int loadMoreErrorLayout = R.id.loadMoreErrorLayout;
    public static final int callCard = R.id.callCard;
    public static final int dateText = R.id.dateText;
    public static final int statusText = R.id.statusText;
    public static final int statusIcon = R.id.statusIcon;
    public static final int coinsText = R.id.coinsText;
    // activity_refer_and_earn
    public static final int tvToolbarTitle = R.id.tvToolbarTitle;
    /**
     * The refer-and-earn ids mix snake_case, such as image_whatsapp, with camel case, such as
     * tvWhatsApp, because every constant takes the name of the R.id field it copies.
     */
    public static final int image_whatsapp = R.id.image_whatsapp;
    public static final int tvWhatsApp = R.id.tvWhatsApp;
    public static final int image_facebook = R.id.image_facebook;
    public static final int tvFacebook = R.id.tvFacebook;
    public static final int image_sms = R.id.image_sms;
    public static final int image_copy = R.id.image_copy;
    public static final int tvCopy = R.id.tvCopy;
    public static final int image_email = R.id.image_email;
    public static final int tvEmail = R.id.tvEmail;
    public static final int image_twitter = R.id.image_twitter;
    public static final int tvTwitter = R.id.tvTwitter;
    /**
     * There is one loader_ id for each of the six share channels that have an image_ id. sms has
     * an image and a loader id here but no tv id.
     */
    public static final int loader_email = R.id.loader_email;
    public static final int loader_facebook = R.id.loader_facebook;
    public static final int loader_sms = R.id.loader_sms;
    public static final int loader_twitter = R.id.loader_twitter;
    public static final int loader_whatsapp = R.id.loader_whatsapp;
    public static final int loader_copy = R.id.loader_copy;
}
