/*
 * Makes one call to the credentials service with only a CredentialStatusCallback, and completes
 * with the status the service reports.
 */
package app.credentials;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzi;
import com.google.android.gms.internal.auth_api.zzw;

public final class DisableAutoSignInOp extends CredentialApiMethod {
    public DisableAutoSignInOp(zzi api, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void invokeService(Context context, zzw service) throws RemoteException {
        // Unlike delete and save, this service overload takes no request object.
        service.zzc(new CredentialStatusCallback(this));
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failure surfaces as the bare status, matching what success delivers.
        return status;
    }
}
