// Stand-in for the MoEngage SDK (not served): initialisation holds the app id and sends nothing.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.NotificationConfig;

public class MoEngage {
    public final String appId;

    private MoEngage(Builder builder) {
        this.appId = builder.appId;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
    }

    public static class Builder {
        private final String appId;

        public Builder(Application application, String appId) {
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
