/*
 * Immutable result holding only the Status an account check finished with, whether success or
 * failure.
 */
package app.auth.proxy;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class AccountCheckResultImpl implements Result {

	public final Status status;

	public AccountCheckResultImpl(Status status) {
		this.status = status;
	}

	@Override
	public final Status getStatus() {
		return status;
	}
}
