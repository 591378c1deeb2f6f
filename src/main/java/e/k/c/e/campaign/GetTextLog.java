/*
 * Lazily yields a log prefix: invoke joins the stored CampaignTag's tag with the getText label and
 * builds a new string on every call.
 */
package e.k.c.e.campaign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GetTextLog extends Lambda<String> implements Function0<String> {
    public final CampaignTag GetTextLog;

    @Override
    public final String invoke() {
        return Intrinsics.stringPlus(CampaignTag.getTag(GetTextLog), " getText() : ");
    }

    public GetTextLog(CampaignTag campaignTag) {
        super(0);
        GetTextLog = campaignTag;
    }
}
