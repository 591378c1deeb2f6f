/*
 * Each invoke call builds a log prefix that joins the held CampaignTag's tag with the
 * buttonFromJson label. The constructor stores the tag that invoke reads.
 */
package e.k.c.e.campaign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonFromJsonLog extends Lambda<String> implements Function0<String> {
    public final CampaignTag ButtonFromJsonLog;

    @Override
    public final String invoke() {
        return Intrinsics.stringPlus(CampaignTag.getTag(ButtonFromJsonLog), " buttonFromJson() : ");
    }

    public ButtonFromJsonLog(CampaignTag campaignTag) {
        super(0);
        ButtonFromJsonLog = campaignTag;
    }
}
