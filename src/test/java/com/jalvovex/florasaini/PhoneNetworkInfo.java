package com.jalvovex.florasaini;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A phone's networks carry their type name ("WIFI", "MOBILE"); Robolectric's default ones have none (robolectric.properties). */
@Implements(NetworkInfo.class)
public class PhoneNetworkInfo extends ShadowNetworkInfo {
    @Implementation
    protected String getTypeName() {
        // Any type other than Wi-Fi reads "MOBILE", including ethernet and unknown types.
        return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
