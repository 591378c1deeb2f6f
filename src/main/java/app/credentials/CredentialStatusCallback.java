/*
 * Status-only callback used by the delete, save and disable operations. It forwards the service's
 * status to the result holder it was built with.
 */
package app.credentials;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth_api.zzg;

public final class CredentialStatusCallback extends zzg {
    public BaseImplementation.ResultHolder<Status> resultHolder;

    public CredentialStatusCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zzc(Status status) {
        // The status itself becomes the result, the same shape those operations return from
        // createFailedResult.
        this.resultHolder.setResult(status);
    }
}
