/*
 * Zero-argument Kotlin function object that opens the privacy policy URL held by the user session
 * through AppUtils.openWebLink, titled "Privacy Policy". When that URL is empty, it shows a
 * generic error toast instead.
 */
package app.ui;

import android.widget.Toast;

import app.common.UserSession;

import com.fans.shivangiverma.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyPolicyAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomePresenter holder;

    public PrivacyPolicyAction(HomePresenter holder) {
        // The 0 passed to Lambda is the function's arity.
        super(0);
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        openPrivacyPolicy();
        return Unit.INSTANCE;
    }

    public final void openPrivacyPolicy() {
        String privacyPolicyUrl = UserSession.getInstance().getPrivacyPolicyUrl();
        if (privacyPolicyUrl.length() == 0) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(holder.getFragment().getContext(), R.string.txt_something_wrong, 0).show();
        } else {
            AppUtils.openWebLink(holder.getFragment().getContext(), privacyPolicyUrl, "Privacy Policy");
        }
    }
}
