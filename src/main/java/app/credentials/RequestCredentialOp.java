/*
 * Asks the credentials service for a credential that matches a CredentialRequest. The service
 * replies through CredentialRequestCallback, which completes this operation with a zzh. That zzh
 * carries the status and, when the reply includes one, the credential.
 */
package app.credentials;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzh;
import com.google.android.gms.internal.auth_api.zzi;
import com.google.android.gms.internal.auth_api.zzw;

public final class RequestCredentialOp extends CredentialApiMethod {
    public final CredentialRequest credentialRequest;

    public RequestCredentialOp(zzi api, GoogleApiClient googleApiClient, CredentialRequest credentialRequest) {
        super(googleApiClient);
        this.credentialRequest = credentialRequest;
    }

    @Override
    public final void invokeService(Context context, zzw service) throws RemoteException {
        // The request is passed to the service unchanged, whereas save and delete wrap their
        // credential in a request object first.
        service.zzc(new CredentialRequestCallback(this), this.credentialRequest);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed run also yields a zzh built from the status alone, so success and failure give
        // callers the same result type.
        return zzh.zzd(status);
    }
}
