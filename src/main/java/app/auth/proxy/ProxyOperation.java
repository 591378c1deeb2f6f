/*
 * Base for calls on the AuthProxy API. doExecute casts the connected client to zzbe, reads its
 * context and service, and hands both to the subclass's executeWithService, which sends the actual
 * request. Failures become a ProxyResultImpl with no response.
 */
package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzbe;
import com.google.android.gms.internal.auth.zzbh;

public abstract class ProxyOperation extends BaseImplementation.ApiMethodImpl {

	public ProxyOperation(GoogleApiClient googleApiClient) {
		super(AuthProxy.API, googleApiClient);
	}

	@Override
	public Result createFailedResult(Status status) {
		return new ProxyResultImpl(status);
	}

	@Override
	public void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
		zzbe gmsClient = (zzbe) anyClient;
		this.executeWithService(gmsClient.getContext(), (zzbh) gmsClient.getService());
	}

	/**
	 * Implementations start the remote call here and pass along whatever completes this operation
	 * through setResult.
	 */
	public abstract void executeWithService(Context context, zzbh service) throws android.os.RemoteException;
}
