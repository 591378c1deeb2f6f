/*
 * Overrides only the status-only zza and passes that status to DeferredReferralLookup, so the
 * intent-carrying overload still throws from the base class.
 */
package app.invite;

import com.google.android.gms.common.api.Status;

public final class DeferredResultCallback extends ReferralResultCallback {
    public final DeferredReferralLookup lookup;

    public DeferredResultCallback(DeferredReferralLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public final void zza(Status status) {
        this.lookup.setResult(status);
    }
}
