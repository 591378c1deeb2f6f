/*
 * Completes an AppInviteReferralOp with the service's status and intent. Then, when auto-launch
 * applies, it starts that intent from the owner's activity.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.appinvite.zzp;

public final class ActivityReferralCallback extends ReferralResultCallback {
    public final AppInviteReferralOp owner;

    public ActivityReferralCallback(AppInviteReferralOp owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Status status, Intent intent) {
        // The result is set before any launch attempt, so it is delivered even when the intent is
        // never started.
        this.owner.setResult(new zzp(status, intent));
        if (AppInviteReferral.hasReferral(intent)) {
            // A launch needs all four conditions: the intent carries a referral, auto-launch was
            // requested, a reference exists, and the weakly held activity has not been collected.
            if (AppInviteReferralOp.isAutoLaunch(this.owner) && AppInviteReferralOp.getActivityRef(this.owner) != null) {
                Activity activity = (Activity) AppInviteReferralOp.getActivityRef(this.owner).get();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        }
    }
}
