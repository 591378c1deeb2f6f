/*
 * Requests a header string by calling zzd on the proxy service, passing only a
 * SpatulaHeaderCallback that completes this operation with the reply.
 */
package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzbh;
import com.google.android.gms.internal.auth.zzbt;

public final class SpatulaHeaderRequest extends SpatulaHeaderOperation {

	public SpatulaHeaderRequest(zzbt proxyApi, GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}

	@Override
	public final void executeWithService(Context context, zzbh service) throws android.os.RemoteException {
		service.zzd(new SpatulaHeaderCallback(this));
	}
}
