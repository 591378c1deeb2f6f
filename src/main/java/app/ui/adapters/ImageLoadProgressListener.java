/*
 * Implements b for the likes adapter; its a method ignores all its arguments and does nothing.
 */
package app.ui.adapters;

import android.view.View;

import e.n.a.b.y.b;

public class ImageLoadProgressListener implements b {
    public ImageLoadProgressListener(LikesAdapter likesAdapter) {
    }

    public final void a(String str, View view, int i, int i2) {
    }
}
