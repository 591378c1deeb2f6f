/*
 * Base for the app invite operations. It binds each one to AppInvite.API on the client passed to
 * the constructor and fixes the client type as zzm.
 */
package app.invite;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.appinvite.zzm;

public abstract class ReferralApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzm> {
    public ReferralApiMethod(GoogleApiClient googleApiClient) {
        super(AppInvite.API, googleApiClient);
    }
}
