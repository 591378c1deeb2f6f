/*
 * Tracks an ad's lifecycle state and, when transition logging is enabled for the context, logs any
 * change that breaks the expected order in transitions. The new state is stored whether or not it
 * matches, so the table only drives logging and never blocks a change.
 */
package com.facebook.ads.internal.state;

import android.content.Context;

import com.facebook.ads.internal.config.SdkConfig;
import com.facebook.ads.internal.util.logging.AdLogger;
import com.facebook.ads.internal.util.logging.LogEvent;

import java.util.HashMap;

public final class AdStateMachine {
    // Expected next state for each state; DESTROYED and ERROR may be entered from any state.
    public static final HashMap<AdState, AdState> transitions = new HashMap<>();

    static {
        transitions.put(AdState.CREATED, AdState.LOADING);
        transitions.put(AdState.LOADING, AdState.LOADED);
        transitions.put(AdState.LOADED, AdState.SHOWING);
        transitions.put(AdState.SHOWING, AdState.SHOWN);
        transitions.put(AdState.SHOWN, AdState.LOADING);
        transitions.put(AdState.DESTROYED, AdState.LOADING);
        transitions.put(AdState.ERROR, AdState.LOADING);
    }
    public Context context;
    public AdState state;

    public enum AdState {
        CREATED,
        LOADING,
        LOADED,
        SHOWING,
        SHOWN,
        DESTROYED,
        ERROR
    }

    public void setState(AdState newState) {
        if (SdkConfig.isTransitionLoggingEnabled(this.context)) {
            if (newState.equals(AdState.DESTROYED) || newState.equals(AdState.ERROR)) {
                this.state = newState;
                return;
            }
            // An unexpected step is logged but still applied. For example, LOADED to LOADING is
            // logged because SHOWING was expected. A null starting state has no entry, so every
            // target is logged.
            if (!newState.equals((AdState) transitions.get(this.state))) {
                AdLogger.logException(this.context, "api", LogEvent.WRONG_TRANSITION, new Exception("Wrong internal transition form " + this.state + " to " + newState));
            }
            this.state = newState;
            return;
        }
        // With logging off, no check runs and any state, including a repeat, is stored.
        this.state = newState;
    }
}
