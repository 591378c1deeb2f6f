/*
 * Callback contract that is handed a CampaignPayload each time a payload is received.
 */
package e.k.a.i.listener;

import sdk.client.core.internal.model.CampaignPayload;

public interface PayloadListener {
    void onPayloadReceived(CampaignPayload campaignPayload);
}
