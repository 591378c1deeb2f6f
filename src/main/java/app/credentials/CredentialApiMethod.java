/*
 * Base for credential operations on Auth.CREDENTIALS_API. The superclass calls doExecute with a
 * connected client. doExecute takes that client's context and service and passes both to
 * invokeService, where each concrete operation makes its one service call. A callback passed in
 * that call later completes the operation.
 */
package app.credentials;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth_api.zzr;
import com.google.android.gms.internal.auth_api.zzw;

public abstract class CredentialApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl {
    public CredentialApiMethod(GoogleApiClient googleApiClient) {
        super(Auth.CREDENTIALS_API, googleApiClient);
    }

    /**
     * Each shown subclass passes a callback here that later calls setResult, so this method
     * returns nothing and the operation completes asynchronously.
     */
    public abstract void invokeService(Context context, zzw service) throws RemoteException;

    @Override
    public void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // Both casts throw ClassCastException unless the client for this API is a zzr whose
        // service is a zzw.
        zzr credentialsClient = (zzr) anyClient;
        invokeService(credentialsClient.getContext(), (zzw) credentialsClient.getService());
    }
}
