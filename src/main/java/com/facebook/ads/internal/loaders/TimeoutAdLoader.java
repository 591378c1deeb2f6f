/*
 * Loads an interstitial ad against a deadline and reports request, click and impression tracking
 * URLs with timing data. loadAd posts a timeout task on the loader's handler and gives the adapter
 * a listener. Whichever comes first, the adapter's answer or the timeout, decides the outcome, and
 * an answer removes the pending timeout. Reports go through createTimingMap and sendTrackingUrls,
 * which start one UrlLoaderTask per URL. show needs onAdLoaded to have stored the adapter in
 * currentAd.
 */
package com.facebook.ads.internal.loaders;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdListener;
import com.facebook.ads.internal.placement.AdConfig;
import com.facebook.ads.internal.placement.AdTrackingUrls;
import com.facebook.ads.internal.placement.TrackingEvent;
import com.facebook.ads.internal.protocol.AdErrorInfo;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.settings.ClearTextMode;
import com.facebook.ads.internal.util.prefetch.UrlLoaderTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeoutAdLoader extends BaseAdLoader {
    protected TimeoutAdLoader() {
        super(null, null);
    }

    /**
     * Builds a fresh mutable map whose "delay" entry is the elapsed time in milliseconds, stored
     * as a string. For a start of 1000 and a current time of 1350, it holds "350". Callers add
     * error fields to the map afterwards.
     */
    public static Map createTimingMap(TimeoutAdLoader adLoader, long startTime) {
        Map timingMap = new HashMap();
        timingMap.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
        return timingMap;
    }

    public static void sendTrackingUrls(TimeoutAdLoader adLoader, List<String> urlPaths, Map placementTiming) {
        // A null or empty list sends nothing. Otherwise each URL gets its own UrlLoaderTask, and
        // all of them share the same timing map, which is null for click and impression events.
        if (urlPaths != null && !urlPaths.isEmpty()) {
            for (String urlPath : urlPaths) {
                new UrlLoaderTask(adLoader.context, placementTiming).execute(new String[]{urlPath});
            }
        }
    }

    @Override
    public void show() {
        InterstitialAdAdapter ad = (InterstitialAdAdapter) this.currentAd;
        // A ready ad is handed to the listener's onShow rather than being displayed here. An ad
        // that is not ready throws IllegalStateException, and a null currentAd fails with
        // NullPointerException.
        if (ad.isAdReady()) {
            this.listener.onShow(ad);
            return;
        }
        throw new IllegalStateException("ad is not ready or already displayed");
    }

    @Override
    public void loadAd(AdAdapter adAdapter, AdConfig config, AdTrackingUrls trackingUrls, Map<String, Object> extraParams) {
        final InterstitialAdAdapter ad = (InterstitialAdAdapter) adAdapter;
        // The start time is taken once and shared by the timeout and the answers, so every "delay"
        // value is measured from the start of this load.
        final long startTime = System.currentTimeMillis();
        // Reports a timeout and gives up when the adapter does not answer in time.
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // On timeout, the adapter is released, the request URLs are sent error "-1" with
                // message "timeout", and then loading ends.
                TimeoutAdLoader.this.cleanUpAdapter(ad);
                Map timingMap = TimeoutAdLoader.createTimingMap(TimeoutAdLoader.this, startTime);
                timingMap.put("error", "-1");
                timingMap.put("msg", "timeout");
                TimeoutAdLoader.sendTrackingUrls(TimeoutAdLoader.this, trackingUrls.getUrls(TrackingEvent.REQUEST), timingMap);
                TimeoutAdLoader.this.finishLoading();
            }
        };
        // postDelayed reads the request config's timeout as milliseconds.
        getHandler().postDelayed(timeoutRunnable, config.getRequestConfig().getTimeout());
        final long loadStartTime = startTime;
        final AdTrackingUrls adTrackingUrls = trackingUrls;
        InterstitialAdListener adListener = new InterstitialAdListener() {
            // These flags belong to this one listener, so each kind of report is sent once even if
            // the adapter repeats a callback.
            public boolean clickReported = false;
            public boolean impressionReported = false;
            public boolean requestReported = false;

            @Override
            public void onError(InterstitialAdAdapter ad, AdErrorInfo error) {
                // Callbacks from any adapter other than the one currently requested are ignored,
                // so a stale adapter cannot end or report this load.
                if (TimeoutAdLoader.this.requestedAd == ad) {
                    // Removing the pending timeout first keeps the timeout task from running a
                    // second cleanup and a second finishLoading.
                    TimeoutAdLoader.this.getHandler().removeCallbacks(timeoutRunnable);
                    TimeoutAdLoader.this.cleanUpAdapter(ad);
                    if (!this.requestReported) {
                        this.requestReported = true;
                        Map timingMap = TimeoutAdLoader.createTimingMap(TimeoutAdLoader.this, loadStartTime);
                        // The error type and message are converted to strings, so a null message
                        // becomes the text "null".
                        timingMap.put("error", String.valueOf(error.getErrorCode().getType()));
                        timingMap.put("msg", String.valueOf(error.getErrorMessage()));
                        TimeoutAdLoader.sendTrackingUrls(TimeoutAdLoader.this, adTrackingUrls.getUrls(TrackingEvent.REQUEST), timingMap);
                    }
                    TimeoutAdLoader.this.finishLoading();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAdAdapter ad) {
                if (TimeoutAdLoader.this.requestedAd == ad) {
                    TimeoutAdLoader.this.getHandler().removeCallbacks(timeoutRunnable);
                    // currentAd is set before the listener is told, so show can be called from
                    // within onAdLoaded.
                    TimeoutAdLoader.this.currentAd = ad;
                    TimeoutAdLoader.this.listener.onAdLoaded(TimeoutAdLoader.this.currentAd);
                    if (!this.requestReported) {
                        this.requestReported = true;
                        Map timingMap = TimeoutAdLoader.createTimingMap(TimeoutAdLoader.this, loadStartTime);
                        TimeoutAdLoader.sendTrackingUrls(TimeoutAdLoader.this, trackingUrls.getUrls(TrackingEvent.REQUEST), timingMap);
                    }
                }
            }

            @Override
            public void onClick(InterstitialAdAdapter ad) {
                // Click URLs are sent only on the first click, but the listener, when one is set,
                // hears every click.
                if (!this.clickReported) {
                    this.clickReported = true;
                    TimeoutAdLoader.sendTrackingUrls(TimeoutAdLoader.this, trackingUrls.getUrls(TrackingEvent.CLICK), null);
                }
                if (TimeoutAdLoader.this.listener != null) {
                    TimeoutAdLoader.this.listener.onAdClicked();
                }
            }

            @Override
            public void onImpression(InterstitialAdAdapter ad) {
                // Impressions are tracked once and are not forwarded to the listener.
                if (!this.impressionReported) {
                    this.impressionReported = true;
                    TimeoutAdLoader.sendTrackingUrls(TimeoutAdLoader.this, trackingUrls.getUrls(TrackingEvent.IMPRESSION), null);
                }
            }
        };
        ad.load(this.context, adListener, this.placementId, extraParams, NativeAdBase.getLoadSettings());
    }

    @Override
    public void validateRequest(String placementId) {
        // A non-null result from AdValidator stops the request: the error goes to notifyError and
        // the base validation is skipped.
        AdErrorInfo errorInfo = AdValidator.validate(this.context, 0, 1);
        if (errorInfo != null) {
            notifyError(errorInfo);
        } else {
            super.validateRequest(placementId);
        }
    }

    @Override
    public AdErrorInfo checkClearTextSupport() {
        // A null mode or ClearTextMode.NONE skips the check. Any other mode fails only when the
        // platform does not permit clear-text traffic.
        if (this.adParams.clearTextMode != null && this.adParams.clearTextMode != ClearTextMode.NONE && !isClearTextSupported()) {
            return new AdErrorInfo(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
        }
        return null;
    }
}
