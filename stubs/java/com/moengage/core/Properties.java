// Stand-in for the MoEngage SDK (not served): an event's attributes.
package com.moengage.core;

import java.util.HashMap;
import java.util.Map;

public class Properties {
    public final Map<String, Object> attributes = new HashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
