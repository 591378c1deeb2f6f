/*
 * Answers version queries for a policy by delegating to DynamiteModule: zza gives the local
 * version, and zzb's result, with the flag passed through, becomes the remote version.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersions implements DynamiteModule.VersionPolicy.IVersions {
    @Override
    public final int zza(Context context, String str) {
        return DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public final int zzb(Context context, String str, boolean z) {
        return DynamiteModule.zza(context, str, z);
    }
}
