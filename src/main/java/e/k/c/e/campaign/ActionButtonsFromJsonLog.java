/*
 * Builds a log message prefix on demand: invoke joins the tag of the held CampaignTag with the
 * actionButtonsFromJson label. The string is made fresh each time invoke runs.
 */
package e.k.c.e.campaign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonsFromJsonLog extends Lambda<String> implements Function0<String> {
    public final CampaignTag ActionButtonsFromJsonLog;

    @Override
    public final String invoke() {
        return Intrinsics.stringPlus(CampaignTag.getTag(ActionButtonsFromJsonLog), " actionButtonsFromJson() : ");
    }

    public ActionButtonsFromJsonLog(CampaignTag campaignTag) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        ActionButtonsFromJsonLog = campaignTag;
    }
}
