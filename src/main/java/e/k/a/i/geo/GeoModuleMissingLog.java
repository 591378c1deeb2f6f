/*
 * Supplies, through the shared INSTANCE, a fixed log message saying the geofence module was not
 * found while its handler was being loaded.
 */
package e.k.a.i.geo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GeoModuleMissingLog extends Lambda<String> implements Function0<String> {
    public static final GeoModuleMissingLog INSTANCE = new GeoModuleMissingLog();

    public GeoModuleMissingLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return "Core_GeoManager loadHandler() :  Geofence module not found.";
    }
}
