/*
 * Loads a rewarded video through a RewardedVideoAdapter and relays the adapter's callbacks to this
 * loader's listener. loadAd must succeed first, because its onAdLoaded callback stores the ad in
 * currentAd, and show and setReward then read and cast that field. Load failures are reduced to a
 * generic internal error, and the adapter is cleaned up before loading is marked finished.
 */
package com.facebook.ads.internal.loaders;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.RewardedVideoAd;
import com.facebook.ads.internal.adapters.RewardedVideoAdListener;
import com.facebook.ads.internal.adapters.RewardedVideoAdapter;
import com.facebook.ads.internal.placement.AdConfig;
import com.facebook.ads.internal.placement.AdTrackingUrls;
import com.facebook.ads.internal.protocol.AdErrorInfo;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.Map;

public class RewardedVideoAdLoader extends BaseAdLoader {
    public RewardedVideoAdLoader(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void show() {
        // This only works after onAdLoaded has stored a RewardedVideoAd. A null currentAd causes a
        // NullPointerException on the next line, and any other ad type fails this cast. The
        // options are applied before show so that the display uses them.
        RewardedVideoAd ad = (RewardedVideoAd) this.currentAd;
        ad.setOptions(this.adParams.showOptions);
     ad.show();
    }

    @Override
    public void loadAd(AdAdapter adAdapter, AdConfig config, AdTrackingUrls trackingUrls, Map<String, Object> extraParams) {
        RewardedVideoAdapter ad = (RewardedVideoAdapter) adAdapter;
        // The anonymous listener forwards each adapter event to this loader's listener. The
        // request also carries the clear-text requirement and the load extras from adParams.
        ad.load(this.context, new RewardedVideoAdListener() {
            @Override
            public void onError(RewardedVideoAd ad, AdError error) {
                // The adapter's own AdError is not passed on: callers always receive
                // INTERNAL_ERROR with a null message. The adapter is then released before
                // finishLoading runs.
                RewardedVideoAdLoader.this.listener.onError(new AdErrorInfo(AdErrorType.INTERNAL_ERROR, null));
                RewardedVideoAdLoader.this.cleanUpAdapter(ad);
                RewardedVideoAdLoader.this.finishLoading();
            }

            @Override
            public void onAdLoaded(RewardedVideoAd ad) {
                // The ad is stored before the listener is notified, so a listener that calls show
                // or setReward from inside onAdLoaded finds it.
                RewardedVideoAdLoader.this.currentAd = ad;
                RewardedVideoAdLoader.this.listener.onAdLoaded(RewardedVideoAdLoader.this.currentAd);
            }

            @Override
            public void onAdClicked(RewardedVideoAd ad) {
                RewardedVideoAdLoader.this.listener.onAdClicked();
            }

            @Override
            public void onAdImpression(RewardedVideoAd ad) {
                RewardedVideoAdLoader.this.listener.onAdImpression();
            }

            @Override
            public void onRewardServerFailed(RewardedVideoAd ad) {
                RewardedVideoAdLoader.this.listener.onRewardServerFailed();
            }

            @Override
            public void onRewardGranted(RewardedVideoAd ad) {
                RewardedVideoAdLoader.this.listener.onRewardGranted();
            }

            @Override
            public void onVideoClosed() {
                RewardedVideoAdLoader.this.listener.onVideoClosed();
            }

            @Override
            public void onVideoStarted() {
                RewardedVideoAdLoader.this.listener.onVideoStarted();
            }

            @Override
            public void onVideoCompleted(RewardedVideoAd ad) {
                RewardedVideoAdLoader.this.listener.onVideoCompleted();
            }
        }, extraParams, this.adParams.clearTextRequired, this.adParams.loadExtras);
    }

    @Override
    public AdErrorInfo checkClearTextSupport() {
        // Returns null when clear-text traffic is not required or the platform allows it.
        // Otherwise it returns an error with an empty message.
        if (this.adParams.clearTextRequired && !isClearTextSupported()) {
            return new AdErrorInfo(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
        }
        return null;
    }

    public void setReward(RewardData rewardData) {
        // The placement type is checked before the cast, so a loaded ad of another kind raises
        // IllegalStateException rather than ClassCastException.
        if (this.currentAd == null) {
            throw new IllegalStateException("no adapter ready to set reward on");
        } else if (this.currentAd.getPlacementType() == AdPlacementType.REWARDED_VIDEO) {
            ((RewardedVideoAd) this.currentAd).setRewardData(rewardData);
        } else {
            throw new IllegalStateException("can only set on rewarded video ads");
        }
    }
}
