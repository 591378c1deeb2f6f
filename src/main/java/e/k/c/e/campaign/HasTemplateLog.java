/*
 * A no-argument Function0 whose invoke returns the stored CampaignTag's tag followed by the
 * hasTemplate label, for use as a deferred log message.
 */
package e.k.c.e.campaign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HasTemplateLog extends Lambda<String> implements Function0<String> {
    public final CampaignTag HasTemplateLog;

    @Override
    public final String invoke() {
        return Intrinsics.stringPlus(CampaignTag.getTag(HasTemplateLog), " hasTemplate() : ");
    }

    public HasTemplateLog(CampaignTag campaignTag) {
        // Zero is the lambda's arity.
        super(0);
        HasTemplateLog = campaignTag;
    }
}
