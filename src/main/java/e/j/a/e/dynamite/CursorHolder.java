/*
 * Holds a mutable Cursor reference; the constructor ignores its owner argument.
 */
package e.j.a.e.dynamite;

import android.database.Cursor;

import com.google.android.gms.dynamite.zzm;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder(zzm owner) {
    }
}
