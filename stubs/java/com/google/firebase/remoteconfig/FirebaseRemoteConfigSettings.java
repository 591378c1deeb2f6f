// Stand-in for Firebase Remote Config (not served): see FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /**
     * Always false here; the real settings report the flag they were built with.
     */
    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
