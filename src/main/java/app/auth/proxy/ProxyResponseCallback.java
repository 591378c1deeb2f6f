package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.internal.auth.zzaj;

public final class ProxyResponseCallback extends zzaj {

	public final ProxyRequestOperation owner;

	public ProxyResponseCallback(ProxyRequestOperation proxyRequestOperation) {
		super();
		this.owner = proxyRequestOperation;
	}

	@Override
	public final void zza(ProxyResponse proxyResponse) {
		this.owner.setResult(new ProxyResultImpl(proxyResponse));
	}
}
