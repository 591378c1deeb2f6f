/*
 * Callback contract handed a Context and a PushPayload on app open and when a module is ready.
 */
package e.k.a.i.geo;

import android.content.Context;

import sdk.client.core.internal.model.PushPayload;

public interface ModuleListener {
    void onAppOpen(Context context, PushPayload pushPayload);

    void onModuleReady(Context context, PushPayload pushPayload);
}
