/*
 * Phone call whose only argument is a callback. execute hands the service a PhoneStatusCallback,
 * and the status it receives settles this call's task.
 */
package app.phone;

import com.google.android.gms.internal.auth_api_phone.zze;
import com.google.android.gms.internal.auth_api_phone.zzj;

public final class PhoneVerifyOp extends PhoneApiCall {
    public PhoneVerifyOp(zzj api) {
        super(null);
    }

    @Override
    public final void execute(zze service) {
        PhoneStatusCallback phoneStatusCallback = new PhoneStatusCallback(this);
        service.zza(phoneStatusCallback);
    }
}
