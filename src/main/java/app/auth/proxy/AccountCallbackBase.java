package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.zzb;

public abstract class AccountCallbackBase extends zzb {

	// Subclasses override only the callback they expect; the others are unsupported
	@Override
	public void zza(boolean check) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void zzc(Account account) {
		throw new UnsupportedOperationException();
	}
}
