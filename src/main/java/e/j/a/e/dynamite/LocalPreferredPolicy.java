/*
 * Uses the local copy whenever its version is nonzero and queries the remote version only when it
 * is not.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalPreferredPolicy implements DynamiteModule.VersionPolicy {
    public LocalPreferredPolicy() {
    }

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        selectionResult.localVersion = iVersions.zza(context, str);
        // A nonzero local version wins outright, and remoteVersion is never assigned.
        if (selectionResult.localVersion != 0) {
            selectionResult.selection = -1;
        } else {
            selectionResult.remoteVersion = iVersions.zzb(context, str, true);
            // When the remote version is also 0, selection is not assigned here and keeps whatever
            // SelectionResult starts with.
            if (selectionResult.remoteVersion != 0) {
                selectionResult.selection = 1;
            }
        }
        return selectionResult;
    }
}
