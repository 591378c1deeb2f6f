/*
 * Base for AuthProxy calls whose result is a SpatulaHeaderResult. doExecute casts the connected
 * client to zzbe, takes its context and service, and defers to executeWithService.
 * createHeaderResult is the shared way to build a status-only result, used both by
 * createFailedResult and by the callback when no string arrives.
 */
package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzbe;
import com.google.android.gms.internal.auth.zzbh;
import com.google.android.gms.internal.auth.zzbv;

public abstract class SpatulaHeaderOperation extends BaseImplementation.ApiMethodImpl {

	public SpatulaHeaderOperation(GoogleApiClient googleApiClient) {
		super(AuthProxy.API, googleApiClient);
	}

	public abstract void executeWithService(Context context, zzbh service) throws android.os.RemoteException;

	@Override
	public Result createFailedResult(Status status) {
		return SpatulaHeaderOperation.createHeaderResult(status);
	}

	@Override
	public void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
		zzbe gmsClient = (zzbe) anyClient;
		this.executeWithService(gmsClient.getContext(), (zzbh) gmsClient.getService());
	}

	/**
	 * Static, so SpatulaHeaderCallback can build the same result shape without holding an
	 * operation of this base type.
	 */
	public static ProxyApi.SpatulaHeaderResult createHeaderResult(Status status) {
		return new zzbv(status);
	}
}
