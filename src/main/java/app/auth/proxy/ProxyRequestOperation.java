package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzan;
import com.google.android.gms.internal.auth.zzar;

public final class ProxyRequestOperation extends ProxyOperation {

	public final ProxyRequest request;

	public ProxyRequestOperation(zzar proxyApi, GoogleApiClient googleApiClient, ProxyRequest proxyRequest) {
		super(googleApiClient);
		this.request = proxyRequest;
	}

	@Override
	public final void executeWithService(Context context, zzan service) {
		service.zza(new ProxyResponseCallback(this), this.request);
	}
}
