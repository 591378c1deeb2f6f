/*
 * Buffers log lines in memory and persists them in batches through the SDK's storage repository.
 * The log method queues each line on a private single-thread executor, so lines are buffered in
 * call order. addLog appends a LogEntry under the lock; on the thirtieth pending entry,
 * flushPending copies and clears the buffer, and submitLogs hands the copy to the shared global
 * executor for storeLogs. flush lets outside callers, such as LogModule on app background, write a
 * partial batch. Filtering comes from the instance's remote log config.
 */
package sdk.logging;

import android.content.Context;

import sdk.StorageProvider;
import sdk.global.GlobalResources;
import sdk.model.SdkInstance;
import sdk.model.logs.LogEntry;
import sdk.model.logs.LogMessage;
import sdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DatabaseLogAdapter implements LogAdapter {
    public final Context context;
    public final ExecutorService executor;
    public final Object lock;
    public final List<LogEntry> pendingLogs;
    /**
     * Counts entries added since the last flush; it is reset together with pendingLogs, so the
     * threshold of 30 is counted per batch.
     */
    public int pendingCount;
    public final SdkInstance sdkInstance;

    public DatabaseLogAdapter(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.pendingLogs = Collections.synchronizedList(new ArrayList<>());
        this.lock = new Object();
        // A single worker thread keeps buffering sequential even when log is called from many
        // threads.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs on the adapter's own executor; tag and subTag are not passed on and are not stored.
     */
    public static final void writeLog(DatabaseLogAdapter databaseLogAdapter, int level, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(databaseLogAdapter, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        databaseLogAdapter.addLog(level, message, throwable);
    }

    /**
     * Runs on the global executor; any storage failure is swallowed and that batch is lost.
     */
    public static final void insertLogs(DatabaseLogAdapter databaseLogAdapter, List logs) {
        Intrinsics.checkNotNullParameter(databaseLogAdapter, "this$0");
        Intrinsics.checkNotNullParameter(logs, "$logs");
        try {
            StorageProvider.INSTANCE.getRepository(databaseLogAdapter.context, databaseLogAdapter.sdkInstance).storeLogs(logs);
        } catch (Exception e) {

        }
    }

    @Override
    public void log(int level, String tag, String subTag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        Runnable runnable = () -> {
            writeLog(DatabaseLogAdapter.this, level, message, throwable);
        };
        this.executor.submit(runnable);
    }

    @Override
    public boolean isLoggable(int level) {
        // Both checks read the current remote config on each call, so a config change applies from
        // the next line; for example, a log level of 2 admits only error and warn.
        return this.sdkInstance.getRemoteConfig().getLogConfig().isLoggingEnabled() && this.sdkInstance.getRemoteConfig().getLogConfig().getLogLevel() >= level;
    }

    public final void addLog(int level, String message, Throwable throwable) {
        synchronized (this.lock) {
            try {
                // Blank messages are dropped before they count toward the batch.
                if (StringsKt.isBlank(message)) {
                    return;
                }
                // Levels missing from the map are stored under the name verbose.
                String levelName = (String) LogLevels.getNameByLevel().get(Integer.valueOf(level));
                if (levelName == null) {
                    levelName = "verbose";
                }
                this.pendingLogs.add(new LogEntry(levelName, TimeUtils.currentTimestamp(), new LogMessage(message, LogUtils.stackTraceToString(throwable))));
                this.pendingCount++;
                // Hand the batch to storage once 30 logs are pending.
                if (this.pendingCount == 30) {
                    // For example, after 29 buffered lines the 30th triggers this flush, and the
                    // count returns to 0.
                    flushPending();
                }
            } catch (Exception e) {

            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void flushPending() {
        // The copy is taken before clearing, so entries added later go to the next batch and the
        // list handed to storage is not changed under it.
        ArrayList<LogEntry> logs = new ArrayList<>(this.pendingLogs);
        this.pendingCount = 0;
        this.pendingLogs.clear();
        submitLogs(logs);
    }

    public final void flush() {
        flushPending();
    }

    public final void submitLogs(List<LogEntry> list) {
        // An empty buffer, such as a flush right after an automatic one, submits nothing.
        if (list.isEmpty()) {
            return;
        }
        try {
            Runnable runnable = () -> {
                insertLogs(DatabaseLogAdapter.this, list);
            };
            GlobalResources.INSTANCE.getExecutor().submit(runnable);
        } catch (Exception e) {

        }
    }
}
