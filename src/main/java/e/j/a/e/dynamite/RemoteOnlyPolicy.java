/*
 * Considers only the remote copy. It never reads the local version, queries the remote one with
 * false, and selects 1 if that version is nonzero, else 0.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteOnlyPolicy implements DynamiteModule.VersionPolicy {
    public RemoteOnlyPolicy() {
    }

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        // localVersion stays unassigned, so callers see only the SelectionResult's initial value
        // there.
        selectionResult.remoteVersion = iVersions.zzb(context, str, false);
        if (selectionResult.remoteVersion == 0) {
            selectionResult.selection = 0;
        } else {
            selectionResult.selection = 1;
        }
        return selectionResult;
    }
}
