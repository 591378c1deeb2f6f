/*
 * Completes a SpatulaHeaderRequest from the string delivered to zzc. A non-null string becomes a
 * zzbv result; null becomes a header result with status code 3006.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzbd;
import com.google.android.gms.internal.auth.zzbv;

public final class SpatulaHeaderCallback extends zzbd {

	public final SpatulaHeaderRequest owner;

	public SpatulaHeaderCallback(SpatulaHeaderRequest spatulaHeaderRequest) {
		super();
		this.owner = spatulaHeaderRequest;
	}

	@Override
	public final void zzc(String s) {
		if (s != null) {
			this.owner.setResult(new zzbv(s));
		} else {
			this.owner.setResult(SpatulaHeaderOperation.createHeaderResult(new Status(3006)));
		}
	}
}
