/*
 * Version source with canned answers: zza returns the local version given at construction, and zzb
 * returns 0, so policies see no remote copy.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class FixedVersions implements DynamiteModule.VersionPolicy.IVersions {
    public final int localVersion;

    /**
     * The second argument is not stored.
     */
    public FixedVersions(int i, int i2) {
        this.localVersion = i;
    }

    @Override
    public final int zza(Context context, String str) {
        return this.localVersion;
    }

    @Override
    public final int zzb(Context context, String str, boolean z) {
        return 0;
    }
}
