/*
 * Keeps the DatabaseLogAdapter instances to flush when the app goes to the background. Its static
 * block registers the singleton with LifecycleManager. onAppBackground then flushes each adapter
 * added through registerAdapter, so buffered lines below the batch size are persisted. A failure
 * is logged as an error through the global logger.
 */
package sdk.logging;

import android.content.Context;

import sdk.lifecycle.LifecycleManager;
import sdk.listeners.AppBackgroundListener;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LogModule implements AppBackgroundListener {
    public static final LogModule INSTANCE = new LogModule();
    /**
     * Insertion-ordered, so adapters are flushed in the order they were registered.
     */
    public static final Set<DatabaseLogAdapter> adapters;

    static {
        LifecycleManager.INSTANCE.addBackgroundListener(INSTANCE);
        adapters = new LinkedHashSet<>();
    }

    @Override
    public void onAppBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            for (DatabaseLogAdapter databaseLogAdapter : adapters) {
                databaseLogAdapter.flush();
            }
        } catch (Exception e) {
            // Level 1 is error; an exception in one flush skips the adapters after it.
            TaggedLogger.sdkLogger.log(1, e, OnAppBackgroundMessage.INSTANCE);
        }
    }

    public final void registerAdapter(DatabaseLogAdapter databaseLogAdapter) {
        Intrinsics.checkNotNullParameter(databaseLogAdapter, "adapter");
        adapters.add(databaseLogAdapter);
    }
}
