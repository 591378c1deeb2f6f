/*
 * Runs one account check as a queued API call. doExecute casts the connected client to zzam, calls
 * zze on its service with the stored account and a new AccountCheckCallback, and returns without a
 * result. The callback sets the result later.
 */
package app.auth.proxy;

import android.accounts.Account;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzal;
import com.google.android.gms.internal.auth.zzam;

public final class AccountCheckOperation extends BaseImplementation.ApiMethodImpl {

	public final Account account;

	public AccountCheckOperation(zzal workAccount, Api api, GoogleApiClient googleApiClient, Account account) {
		super(api, googleApiClient);
		this.account = account;
	}

	/**
	 * Used when the call cannot complete; the given status is wrapped with no other data.
	 */
	@Override
	public final Result createFailedResult(Status status) {
		return new AccountCheckResultImpl(status);
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
		((zze) ((zzam) anyClient).getService()).zze(new AccountCheckCallback(this), this.account);
	}
}
