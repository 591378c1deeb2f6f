/*
 * Pairs a Status with the Account it refers to. The account is null for failures built by the
 * lookup callback and by createFailedResult.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

public final class AddAccountResultImpl implements WorkAccountApi.AddAccountResult {
	public final Status status;
	public final Account account;

	public AddAccountResultImpl(Status status, Account account) {
		this.status = status;
		this.account = account;
	}

	@Override
	public final Account getAccount() {
		return this.account;
	}

	@Override
	public final Status getStatus() {
		return status;
	}
}
