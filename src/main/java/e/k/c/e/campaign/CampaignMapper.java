/*
 * Turns campaign data into storage values: ContentValues carrying a campaign's ttl, ContentValues
 * carrying the clicked flag, and a CampaignEntity built from a CampaignPayload. The string keys
 * written here are the column names the values are stored under.
 */
package e.k.c.e.campaign;

import android.content.ContentValues;

import kotlin.jvm.internal.Intrinsics;
import sdk.messaging.core.internal.model.database.entity.CampaignEntity;
import sdk.messaging.push.internal.PayloadSerializer;
import sdk.messaging.push.model.CampaignPayload;

public final class CampaignMapper {

    public final ContentValues buildTtlValues(String campaignId, long ttl) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        ContentValues contentValues = new ContentValues();
        contentValues.put("campaign_id", campaignId);
        // Long.valueOf boxes the ttl so the Long overload of put is chosen.
        contentValues.put("ttl", Long.valueOf(ttl));
        return contentValues;
    }

    public final ContentValues buildMessageClickedValues(boolean messageClicked) {
        ContentValues contentValues = new ContentValues();
        // The flag is stored as a Boolean under the msgclicked key, with no campaign id, so these
        // values name no row.
        contentValues.put("msgclicked", Boolean.valueOf(messageClicked));
        return contentValues;
    }

    public final CampaignEntity toCampaignEntity(CampaignPayload campaignPayload) {
        Intrinsics.checkNotNullParameter(campaignPayload, "campaignPayload");
        // The id is set to -1 and the third field to 0. The received time is read from the payload
        // under its received-time key, and the whole payload is serialized into the last field.
        CampaignEntity campaignEntity = new CampaignEntity(-1L,
                campaignPayload.getCampaignId(),
                0,
                campaignPayload.getMetaInfo().getTag(),
                campaignPayload.getPayload().getLong("MOE_MSG_RECEIVED_TIME"),
                campaignPayload.getExpiryTime(),
                PayloadSerializer.serialize(campaignPayload.getPayload()));
        return campaignEntity;
    }
}
