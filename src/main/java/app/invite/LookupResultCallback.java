/*
 * Overrides only the status-only zza and completes ReferralLookup with that status, so the
 * intent-carrying overload still throws from the base class.
 */
package app.invite;

import com.google.android.gms.common.api.Status;

public final class LookupResultCallback extends ReferralResultCallback {
    public final ReferralLookup lookup;

    public LookupResultCallback(ReferralLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public final void zza(Status status) {
        this.lookup.setResult(status);
    }
}
