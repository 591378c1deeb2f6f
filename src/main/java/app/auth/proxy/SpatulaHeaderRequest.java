package app.auth.proxy;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzan;
import com.google.android.gms.internal.auth.zzar;

public final class SpatulaHeaderRequest extends SpatulaHeaderOperation {

	public SpatulaHeaderRequest(zzar proxyApi, GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}

	@Override
	public final void executeWithService(Context context, zzan service) {
		service.zza(new SpatulaHeaderCallback(this));
	}
}
