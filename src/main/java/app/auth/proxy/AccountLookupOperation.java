/*
 * Looks up an account by name. doExecute passes the stored name and a new AccountLookupCallback to
 * zzd on the client's service. That callback completes this operation with the Account it
 * receives.
 */
package app.auth.proxy;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzal;
import com.google.android.gms.internal.auth.zzam;

public final class AccountLookupOperation extends BaseImplementation.ApiMethodImpl {

	public final String accountName;

	public AccountLookupOperation(zzal workAccount, Api api, GoogleApiClient googleApiClient, String str) {
		super(api, googleApiClient);
		this.accountName = str;
	}

	@Override
	public final Result createFailedResult(Status status) {
		// Failure results carry no account, so getAccount returns null for them and callers should
		// check the status first.
		return new AddAccountResultImpl(status, null);
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
		((zze) ((zzam) anyClient).getService()).zzd(new AccountLookupCallback(this), this.accountName);
	}
}
