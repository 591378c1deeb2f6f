package e.k.a.i.geo;

import n.v.c.a;
import n.v.d.m_2;

public final class GeoModuleMissingLog extends m_2 implements a<String> {
    public static final GeoModuleMissingLog INSTANCE = new GeoModuleMissingLog();

    public GeoModuleMissingLog() {
        super(0);
    }

    @Override // n.v.c.a
    public final String invoke() {
        return "Core_GeoManager loadHandler() :  Geofence module not found.";
    }
}
