// Stand-in for the MoEngage analytics SDK (com.moengage:moe-android-sdk is not served): it keeps the
// user attributes and events the app reports in memory and sends nothing.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance ignores the context and gives one shared object; trackEvent keeps only the event
 * name, dropping the Properties the real SDK sends with it.
 */
public class MoEHelper {
    private static final MoEHelper INSTANCE = new MoEHelper();
    public final Map<String, Object> userAttributes = new HashMap<>();
    public final List<String> events = new ArrayList<>();

    public static MoEHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(String name, Properties properties) {
        events.add(name);
    }

    public void setUserAttribute(String name, Object value) {
        userAttributes.put(name, value);
    }

    public void setUniqueId(String id) { setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", id); }

    public void setFirstName(String value) { setUserAttribute("USER_ATTRIBUTE_USER_FIRST_NAME", value); }

    public void setLastName(String value) { setUserAttribute("USER_ATTRIBUTE_USER_LAST_NAME", value); }

    public void setFullName(String value) { setUserAttribute("USER_ATTRIBUTE_USER_NAME", value); }

    public void setEmail(String value) { setUserAttribute("USER_ATTRIBUTE_USER_EMAIL", value); }

    public void setNumber(String value) { setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", value); }

    public void setAppStatus(AppStatus status) { setUserAttribute("APP_STATUS", status.name()); }

    public void syncInteractionDataNow() {
    }
}
