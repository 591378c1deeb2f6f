/*
 * Completes its ProxyRequestOperation when zzb delivers a ProxyResponse, wrapping it in a
 * ProxyResultImpl whose status is success.
 */
package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.internal.auth.zzbd;

public final class ProxyResponseCallback extends zzbd {

	public final ProxyRequestOperation owner;

	public ProxyResponseCallback(ProxyRequestOperation proxyRequestOperation) {
		super();
		this.owner = proxyRequestOperation;
	}

	@Override
	public final void zzb(ProxyResponse proxyResponse) {
		this.owner.setResult(new ProxyResultImpl(proxyResponse));
	}
}
