/*
 * Forwards the status the phone service reports to its PhoneVerifyOp, which settles that
 * operation's task.
 */
package app.phone;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api_phone.zzh;

public final class PhoneStatusCallback extends zzh {
    public final PhoneVerifyOp owner;

    public PhoneStatusCallback(PhoneVerifyOp owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Status status) {
        this.owner.completeWithStatus(status);
    }
}
