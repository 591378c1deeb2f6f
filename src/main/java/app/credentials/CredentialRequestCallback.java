/*
 * Receives the reply to a credential request and completes the owning RequestCredentialOp with a
 * zzh result.
 */
package app.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzg;
import com.google.android.gms.internal.auth_api.zzh;

public final class CredentialRequestCallback extends zzg {
    public final RequestCredentialOp owner;

    public CredentialRequestCallback(RequestCredentialOp owner) {
        this.owner = owner;
    }

    @Override
    public final void zzc(Status status, Credential credential) {
        // A reply with a credential wraps the status and the credential together in one result.
        this.owner.setResult(new zzh(status, credential));
    }

    @Override
    public final void zzc(Status status) {
        // A status-only reply builds the result from the status alone, the same way
        // RequestCredentialOp builds its failed result.
        this.owner.setResult(zzh.zzd(status));
    }
}
