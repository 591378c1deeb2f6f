package app.auth.proxy;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzaj;
import com.google.android.gms.internal.auth.zzax;

public final class SpatulaHeaderCallback extends zzaj {

	public final SpatulaHeaderRequest owner;

	public SpatulaHeaderCallback(SpatulaHeaderRequest spatulaHeaderRequest) {
		super();
		this.owner = spatulaHeaderRequest;
	}

	@Override
	public final void zzb(String s) {
		if (s != null) {
			this.owner.setResult(new zzax(s));
		} else {
			this.owner.setResult(SpatulaHeaderOperation.createHeaderResult(new Status(3006)));
		}
	}
}
