/*
 * Saves a credential through the credentials service. invokeService wraps the credential in a zzy
 * request and passes a CredentialStatusCallback. The status the service returns becomes this
 * operation's result.
 */
package app.credentials;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzi;
import com.google.android.gms.internal.auth_api.zzw;
import com.google.android.gms.internal.auth_api.zzy;

public final class SaveCredentialOp extends CredentialApiMethod {
    /**
     * The credential is read only when invokeService runs, not at construction.
     */
    public final Credential credential;

    public SaveCredentialOp(zzi api, GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.credential = credential;
    }

    @Override
    public final void invokeService(Context context, zzw service) throws RemoteException {
        service.zzc(new CredentialStatusCallback(this), new zzy(this.credential));
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The failure result is the bare status, matching what the success path delivers.
        return status;
    }
}
