/*
 * Sends one boolean flag to the service through zzf and reports success itself, because zzf is
 * given no callback to answer through.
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

public final class AccountFlagOperation extends BaseImplementation.ApiMethodImpl {
	public final boolean enabled;

	public AccountFlagOperation(zzal workAccount, Api api, GoogleApiClient googleApiClient, boolean enabled) {
		super(api, googleApiClient);
		this.enabled = enabled;
	}

	@Override
	public final Result createFailedResult(Status status) {
		return new FlagResultImpl(status);
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
		((zze) ((zzam) anyClient).getService()).zzf(this.enabled);
		// The result is set only after zzf returns normally. If zzf throws RemoteException, this
		// line is skipped and the exception propagates out of doExecute.
		this.setResult(new FlagResultImpl(Status.RESULT_SUCCESS));
	}
}
