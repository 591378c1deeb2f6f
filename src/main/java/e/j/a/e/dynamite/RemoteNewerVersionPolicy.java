/*
 * Queries both versions, passing true for the remote lookup. It selects remote when its version is
 * at least the local one, local otherwise, and 0 when both are zero.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteNewerVersionPolicy implements DynamiteModule.VersionPolicy {
    public RemoteNewerVersionPolicy() {
    }

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        selectionResult.localVersion = iVersions.zza(context, str);
        selectionResult.remoteVersion = iVersions.zzb(context, str, true);
        // i acts as a flag that becomes 1 only when both versions are zero.
        int i = 0;
        if (selectionResult.localVersion == 0 && selectionResult.remoteVersion == 0) {
            i = 1;
        }
        if (i != 0) {
            selectionResult.selection = 0;
        } else if (selectionResult.remoteVersion >= selectionResult.localVersion) {
            selectionResult.selection = 1;
        } else {
            selectionResult.selection = -1;
        }
        return selectionResult;
    }
}
