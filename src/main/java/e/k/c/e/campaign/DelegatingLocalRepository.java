/*
 * Wraps another LocalRepository and passes each interface call to it, returning the wrapped result
 * unchanged. The only added work is Kotlin null checks on reference parameters, which throw before
 * the wrapped repository is reached. The sdkInstance argument is null-checked but not kept.
 */
package e.k.c.e.campaign;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import sdk.messaging.core.internal.model.PushPayload;
import sdk.messaging.push.model.CampaignPayload;

// Forwards every call to the wrapped repository.
public final class DelegatingLocalRepository implements LocalRepository {

    /**
     * The wrapped repository, set once in the constructor and used by every method.
     */
    public final LocalRepository localRepository;

    public DelegatingLocalRepository(LocalRepository localRepository,
                                     PushPayload sdkInstance) {
        // Both checks run before the field is assigned, so a null argument fails construction.
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.localRepository = localRepository;
    }

    @Override
    public final int getCampaignCount() {
        return this.localRepository.getCampaignCount();
    }

    @Override
    public final boolean isCacheEmpty() {
        return this.localRepository.isCacheEmpty();
    }

    @Override
    public final long insertCampaign(CampaignPayload campaignPayload) {
        Intrinsics.checkNotNullParameter(campaignPayload, "campaignPayload");
        return this.localRepository.insertCampaign(campaignPayload);
    }

    @Override
    public final int getNotificationId(Bundle bundle) {
        // The check names the parameter pushPayload, so a failure message shows that name rather
        // than bundle.
        Intrinsics.checkNotNullParameter(bundle, "pushPayload");
        return this.localRepository.getNotificationId(bundle);
    }

    @Override
    public final void deleteCampaign(int id) {
        this.localRepository.deleteCampaign(id);
    }

    @Override
    public final boolean isCampaignPresent(String campaignId) {
        // A null campaignId throws here, so the wrapped lookup never sees null.
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        return this.localRepository.isCampaignPresent(campaignId);
    }

    @Override
    public final long getCampaignTtl(String campaignId) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        return this.localRepository.getCampaignTtl(campaignId);
    }

    @Override
    public final void setMessageClicked(boolean isMessageClicked) {
        this.localRepository.setMessageClicked(isMessageClicked);
    }
}
