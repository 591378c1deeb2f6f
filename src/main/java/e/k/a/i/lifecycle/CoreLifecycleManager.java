/*
 * Connects the SDK to the Android application and activity lifecycles and passes state changes on
 * to other SDK managers. initialize creates at most one GlobalApplicationLifecycleObserver and at
 * most one ActivityLifecycleTracker under the shared lock, and the observer is registered on the
 * main thread. initSdk marks the app as background and hands the context to every
 * AppContextListener on the SDK executor. onSdkEnabled marks it as foreground and notifies the
 * managers. All state is held in static fields shared across threads.
 */
package e.k.a.i.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moengage.core.internal.lifecycle.GlobalApplicationLifecycleObserver;
import com.moengage.core.internal.push.PushManager;

import n.p_2;
import n.v.d.l_2;
import sdk.client.core.internal.activity.ActivityCallbackManager;
import sdk.client.core.internal.config.RemoteConfigInitializer;
import sdk.client.core.internal.global.GlobalState;
import sdk.client.core.internal.global.SdkExecutor;
import e.k.a.i.listener.AppContextListener;
import sdk.logging.SdkLogger;
import sdk.logging.TaggedLogger;
import sdk.client.core.internal.messaging.events.PushEventManager;
import sdk.client.core.internal.state.manager.SdkStateManager;
import sdk.client.core.internal.sync.DataSyncRegistrar;
import sdk.client.core.internal.utils.SdkUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CoreLifecycleManager {
    /**
     * Set once by registerActivityCallbacks. A non-null value means the tracker is already
     * registered with the Application.
     */
    public static ActivityLifecycleTracker activityCallbacks;
    /**
     * Created once by initLifecycleObserver. registerProcessObserver does nothing while this is
     * still null.
     */
    public static GlobalApplicationLifecycleObserver lifecycleObserver;
    public static final CoreLifecycleManager INSTANCE = new CoreLifecycleManager();
    /**
     * Keeps insertion order and is wrapped for synchronization. Adding the same listener twice
     * keeps one entry. Iterating it requires holding the set's own monitor, as notifyListeners
     * does.
     */
    public static final Set<AppContextListener> listeners = Collections.synchronizedSet(new LinkedHashSet());
    /**
     * Guards creation of both lifecycleObserver and activityCallbacks, and the whole body of
     * initialize.
     */
    public static final Object lock = new Object();

    public static final void notifyListeners(Context context) {
        l_2.e(context, "$context");
        Set<AppContextListener> set = listeners;
        l_2.d(set, "listeners");
        // Holding the set's monitor keeps the iteration consistent. Any addListener call made
        // meanwhile waits until every listener has been called.
        synchronized (set) {
            try {
                Iterator<AppContextListener> it = listeners.iterator();
                while (it.hasNext()) {
                    // Each listener is isolated: an exception from one is logged and the loop
                    // moves on to the next.
                    try {
                        it.next().onContextAvailable(context);
                    } catch (Exception e) {
                        TaggedLogger.sdkLogger.log(1, e, ListenerCallbackErrorLog.INSTANCE);
                    }
                }
            } catch (Exception e2) {
                TaggedLogger.sdkLogger.log(1, e2, ListenerLoopErrorLog.INSTANCE);
            }
            p_2 unit = p_2.a;
        }
    }

    // Run on the main looper when the observer was created off the main thread.
    public static final void registerObserverOnMainThread() {
        INSTANCE.registerProcessObserver();
    }

    public final void addListener(AppContextListener appContextListener) {
        l_2.e(appContextListener, "listener");
        // A listener added after a notification has been dispatched is not called for that
        // notification.
        listeners.add(appContextListener);
    }

    public final void initSdk(Context context) {
        l_2.e(context, "context");
        SdkLogger.logDefault(TaggedLogger.sdkLogger, 0, null, InitializationLog.INSTANCE, 3, null);
        // The global foreground flag is cleared before the state manager and the listeners run.
        GlobalState.INSTANCE.setAppForeground(false);
        SdkStateManager.INSTANCE.onAppBackground(context);
        notifyListenersAsync(context);
    }

    public final void initialize(Application application) {
        l_2.e(application, "application");
        // Holding the lock makes both registrations one step for concurrent callers. The inner
        // methods take the same lock again, which Java's reentrant monitors allow.
        synchronized (lock) {
            CoreLifecycleManager coreLifecycleManager = INSTANCE;
            Context applicationContext = application.getApplicationContext();
            l_2.d(applicationContext, "application.applicationContext");
            coreLifecycleManager.initLifecycleObserver(applicationContext);
            coreLifecycleManager.registerActivityCallbacks(application);
            p_2 unit = p_2.a;
        }
    }

    public final void initLifecycleObserver(Context context) {
        // Fast path without the lock. The check is repeated inside the lock so that two threads
        // cannot create two observers.
        if (lifecycleObserver != null) {
            return;
        }
        synchronized (lock) {
            if (lifecycleObserver == null) {
                CoreLifecycleManager coreLifecycleManager = INSTANCE;
                lifecycleObserver = new GlobalApplicationLifecycleObserver(context);
                // The process observer is registered on the main thread.
                if (SdkUtils.isMainThread()) {
                    coreLifecycleManager.registerProcessObserver();
                    p_2 unit = p_2.a;
                } else {
                    // Off the main thread, registration is posted to the main looper and happens
                    // later. The observer field is already set in the meantime.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            CoreLifecycleManager.registerObserverOnMainThread();
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs notifyListeners on the SDK executor so the caller does not wait for listener callbacks.
     */
    public final void notifyListenersAsync(final Context context) {
        SdkExecutor.INSTANCE.getExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CoreLifecycleManager.notifyListeners(context);
            }
        });
    }

    /**
     * Each activity callback is passed unchanged to ActivityCallbackManager.
     */
    public final void onActivityPaused(Activity activity) {
        l_2.e(activity, "activity");
        ActivityCallbackManager.INSTANCE.onActivityPaused(activity);
    }

    public final void onActivityResumed(Activity activity) {
        l_2.e(activity, "activity");
        ActivityCallbackManager.INSTANCE.onActivityResumed(activity);
    }

    public final void onActivityStarted(Activity activity) {
        l_2.e(activity, "activity");
        ActivityCallbackManager.INSTANCE.onActivityStarted(activity);
    }

    public final void onActivityStopped(Activity activity) {
        l_2.e(activity, "activity");
        ActivityCallbackManager.INSTANCE.onActivityStopped(activity);
    }

    public final void onSdkEnabled(Context context) {
        l_2.e(context, "context");
        SdkLogger.logDefault(TaggedLogger.sdkLogger, 0, null, AppForegroundLog.INSTANCE, 3, null);
        // The foreground flag is set first. Then the state, push, activity, push sync, push event,
        // data sync and remote config managers are told, in that order.
        GlobalState.INSTANCE.setAppForeground(true);
        SdkStateManager.INSTANCE.onAppForeground(context);
        PushManager pushManager = PushManager.INSTANCE;
        pushManager.onAppForeground(context);
        ActivityCallbackManager activityCallbackManager = ActivityCallbackManager.INSTANCE;
        activityCallbackManager.onAppForeground(context);
        pushManager.syncOnForeground(context);
        PushEventManager.INSTANCE.onAppForeground(context);
        DataSyncRegistrar.INSTANCE.onAppForeground(context);
        RemoteConfigInitializer.INSTANCE.onAppForeground(context);
    }

    public final void registerActivityCallbacks(Application application) {
        // Uses the same check, lock and recheck as initLifecycleObserver, so the tracker is
        // registered with the Application at most once.
        if (activityCallbacks != null) {
            return;
        }
        synchronized (lock) {
            if (activityCallbacks == null) {
                ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();
                activityCallbacks = activityLifecycleTracker;
                application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
            }
            p_2 unit = p_2.a;
        }
    }

    public final void registerProcessObserver() {
        try {
            GlobalApplicationLifecycleObserver globalApplicationLifecycleObserver = lifecycleObserver;
            // There is nothing to register until initLifecycleObserver has created the observer.
            if (globalApplicationLifecycleObserver == null) {
                return;
            }
            d.r.g0.h().getLifecycle().a(globalApplicationLifecycleObserver);
        } catch (Exception e) {
            TaggedLogger.sdkLogger.log(1, e, UnregisterLifecycleErrorLog.INSTANCE);
        }
    }
}
