package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.zza;

/**
 * Base for the account callbacks. Each subclass overrides only the method it expects.
 */
public abstract class AccountCallbackBase extends zza {

	// Subclasses override only the callback they expect; the others are unsupported
	@Override
	public void zzc(boolean check) {
		throw new UnsupportedOperationException();
	}

	/**
	 * A callback that arrives on the wrong method throws instead of being silently dropped.
	 */
	@Override
	public void zzb(Account account) {
		throw new UnsupportedOperationException();
	}
}
