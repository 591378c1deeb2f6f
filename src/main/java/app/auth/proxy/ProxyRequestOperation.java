/*
 * Sends the stored ProxyRequest through zze on the proxy service, along with a
 * ProxyResponseCallback that receives the reply and completes this operation.
 */
package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzbh;
import com.google.android.gms.internal.auth.zzbt;

public final class ProxyRequestOperation extends ProxyOperation {

	/**
	 * Final, so the request sent is the one given at construction even if execution happens later.
	 */
	public final ProxyRequest request;

	public ProxyRequestOperation(zzbt proxyApi, GoogleApiClient googleApiClient, ProxyRequest proxyRequest) {
		super(googleApiClient);
		this.request = proxyRequest;
	}

	@Override
	public final void executeWithService(Context context, zzbh service) throws android.os.RemoteException {
		service.zze(new ProxyResponseCallback(this), this.request);
	}
}
