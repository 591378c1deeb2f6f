/*
 * Shared zero-argument message function that returns a fixed prefix. LogModule uses it as the lazy
 * message when it logs a flush failure, and the one static instance serves every such call.
 */
package sdk.logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnAppBackgroundMessage extends Lambda<String> implements Function0<String> {
    public static final OnAppBackgroundMessage INSTANCE = new OnAppBackgroundMessage();

    public OnAppBackgroundMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Core_LogManager onAppBackground() : ";
    }
}
