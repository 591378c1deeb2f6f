/*
 * Gives both reply overloads a default that throws UnsupportedOperationException. Each subclass
 * overrides only the overload its service call answers, and any other reply fails at once.
 */
package app.invite;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.appinvite.zzr;

public abstract class ReferralResultCallback extends zzr {
    @Override
    public void zza(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zza(Status status, Intent intent) {
        throw new UnsupportedOperationException();
    }
}
