package app.invite;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.appinvite.zzf;
import com.google.android.gms.internal.appinvite.zzm;
import com.google.android.gms.internal.appinvite.zzq;

/**
 * Sends a referral id to the app invite service through the service's zzb call. The status that
 * comes back through DeferredResultCallback becomes this operation's result. It differs from
 * ReferralLookup only in calling zzb instead of zza and in its callback class.
 */
public final class DeferredReferralLookup extends ReferralApiMethod {
    public final String referralId;

    public DeferredReferralLookup(zzf api, GoogleApiClient googleApiClient, String referralId) {
        super(googleApiClient);
        this.referralId = referralId;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzm inviteClient = (zzm) anyClient;
        DeferredResultCallback deferredResultCallback = new DeferredResultCallback(this);
        // The cast to zzq throws ClassCastException if the client's service is of another type.
        String referralId = this.referralId;
        try {
            ((zzq) inviteClient.getService()).zzb(deferredResultCallback, referralId);
        } catch (RemoteException remoteException) {
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        // On failure the result is the bare status, the same type DeferredResultCallback delivers.
        return status;
    }
}
