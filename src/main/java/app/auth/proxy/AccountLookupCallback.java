/*
 * Turns the Account delivered to zzb into a result for the owning lookup: success with that
 * account when it is non-null, otherwise status code 13 with a null account.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountLookupCallback extends AccountCallbackBase {

	public final AccountLookupOperation owner;

	public AccountLookupCallback(AccountLookupOperation accountLookupOperation) {
		super();
		this.owner = accountLookupOperation;
	}

	@Override
	public final void zzb(Account account) {
		this.owner.setResult(new AddAccountResultImpl(account != null ? Status.RESULT_SUCCESS : new Status(13), account));
	}
}
