/*
 * Receives the boolean answer of an account check and completes the owning AccountCheckOperation:
 * success when true, otherwise status code 13.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Status;

public final class AccountCheckCallback extends AccountCallbackBase {

	public final AccountCheckOperation owner;

	public AccountCheckCallback(AccountCheckOperation accountCheckOperation) {
		super();
		this.owner = accountCheckOperation;
	}

	@Override
	public final void zzc(boolean exists) {
		this.owner.setResult(new AccountCheckResultImpl((exists ? Status.RESULT_SUCCESS : new Status(13))));
	}
}
