/*
 * Always queries both versions, passing true for the remote lookup. It selects the higher one,
 * with local winning ties, or 0 when both are zero.
 */
package e.j.a.e.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class NewestVersionPolicy implements DynamiteModule.VersionPolicy {
    public NewestVersionPolicy() {
    }

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        selectionResult.localVersion = iVersions.zza(context, str);
        selectionResult.remoteVersion = iVersions.zzb(context, str, true);
        int i = 0;
        // i2 is 1 when at least one version is nonzero.
        int i2 = (selectionResult.localVersion == 0 && selectionResult.remoteVersion == 0) ? 0 : 1;
        if (i2 != 0) {
            // With local 4 and remote 9 this gives 1; with local 9 and remote 9 it gives -1.
            i = selectionResult.localVersion >= selectionResult.remoteVersion ? -1 : 1;
            selectionResult.selection = i;
        } else {
            selectionResult.selection = 0;
        }
        return selectionResult;
    }
}
