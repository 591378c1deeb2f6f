/*
 * Finds the app invite referral for an activity. If the activity's launch intent already carries a
 * referral, doExecute completes at once with that intent. Otherwise it registers an
 * ActivityReferralCallback, which completes the operation with the service's intent and may start
 * that intent from the activity. The activity is held only through a WeakReference, so a pending
 * lookup does not keep it reachable.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.appinvite.zzf;
import com.google.android.gms.internal.appinvite.zzm;
import com.google.android.gms.internal.appinvite.zzo;
import com.google.android.gms.internal.appinvite.zzp;

import java.lang.ref.WeakReference;

public final class AppInviteReferralOp extends ReferralApiMethod {
    public final boolean autoLaunch;
    public final WeakReference<Activity> activityRef;
    public final Intent referralIntent;

    public AppInviteReferralOp(zzf api, GoogleApiClient googleApiClient, Activity activity, boolean autoLaunch) {
        super(googleApiClient);
        this.autoLaunch = autoLaunch;
        this.activityRef = new WeakReference(activity);
        // The launch intent is captured now. With a null activity both the intent and the weak
        // reference's target are null.
        this.referralIntent = activity != null ? activity.getIntent() : null;
    }

    /**
     * Static accessors through which ActivityReferralCallback reads the auto-launch flag and the
     * activity reference.
     */
    public static boolean isAutoLaunch(AppInviteReferralOp op) {
        return op.autoLaunch;
    }

    public static WeakReference getActivityRef(AppInviteReferralOp op) {
        return op.activityRef;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed lookup yields an empty Intent rather than null.
        return new zzp(status, new Intent());
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzm inviteClient = (zzm) anyClient;
        // The launching intent already carries the referral, so report it directly.
        if (AppInviteReferral.hasReferral(this.referralIntent)) {
            // The result is set from the captured intent with a success status, before the client
            // is called.
            setResult(new zzp(Status.RESULT_SUCCESS, this.referralIntent));
            inviteClient.zza((zzo) null);
            return;
        }
        inviteClient.zza(new ActivityReferralCallback(this));
    }
}
