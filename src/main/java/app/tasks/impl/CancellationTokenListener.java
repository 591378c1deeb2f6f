/*
 * Bridges a cancellation token to a TaskCompletionSource: when the token is canceled, onCanceled
 * cancels what TaskCompletionSource.zza returns for the held source.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CancellationTokenListener implements OnTokenCanceledListener {
    public final TaskCompletionSource source;

    public CancellationTokenListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onCanceled() {
        TaskCompletionSource.zza(source).cancel();
    }
}
