/*
 * Opens the artist's terms-of-use URL from UserSession through AppUtils.openWebLink with the title
 * "Terms of Use". When no URL is set, it toasts the generic error instead.
 */
package app.ui;

import android.widget.Toast;

import app.common.UserSession;

import com.fans.shivangiverma.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The "terms of use" link of the direct line's photo preview: the artist's terms page. */
public final class TermsAndConditionsAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomePresenter holder;

    public TermsAndConditionsAction(HomePresenter holder) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        String termsUrl = UserSession.getInstance().getTermsUrl();
        if (termsUrl == null || termsUrl.isEmpty()) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(holder.getFragment().getContext(), R.string.txt_something_wrong, 0).show();
        } else {
            AppUtils.openWebLink(holder.getFragment().getContext(), termsUrl, "Terms of Use");
        }
        return Unit.INSTANCE;
    }
}
