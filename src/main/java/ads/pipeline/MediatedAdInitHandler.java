/*
 * Takes the result of a bid request, queues the returned ads and prepares their creatives one
 * after another before handing each to the ad provider. onSuccess and onFailure both clear the
 * pending request and cancel any timeout. A usable response fills adQueue and starts
 * processNextAd, while an empty or failed one goes to initFailed. processNextAd and the two
 * preparation callbacks call each other in a chain, and the chain reports onInitComplete once the
 * queue has no usable ad left. onDestroy drops the queue and the stored response.
 */
package ads.pipeline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;

import app.ui.res.lifecycle.DestroyListener;
import app.ui.res.network.http.request.ApiRequest;
import app.ui.res.network.http.request.PendingRequest;
import app.ui.res.network.http.response.ApiResponse;
import sdk.base.commons.utils.DebugLog;

import ad.processor.AdProcessor;
import ad.processor.AdProviderImpl;
import app.ad.parcel.AdUnitState;
import ads.pipeline.provider.AdProvider;
import ad.sdk.SDKHelper;
import ad.mediation.listeners.MediatedAdsEventListener;
import ads.network.ResponseCallback;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.BidModel;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;

import app.core.ui.res.mode.LoadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Registered as a destroy listener in the constructor, so the SDK can call onDestroy apart from
 * the bid callbacks.
 */
public final class MediatedAdInitHandler implements ResponseCallback<BidModel, BidResponse>, DestroyListener {
    public PendingRequest request;
    /**
     * Kept so onAdPrepared can read manualRefresh; it is null before a successful response and
     * after onDestroy.
     */
    public BidResponse bidResponse;
    public CountDownTimer timeoutTimer;
    public final AppConfig appConfig;
    public final UnitConfig unitConfig;
    public final AdProvider adProvider;
    public final MediatedAdsEventListener mediatedAdsEventListener;
    public final String tag;
    /**
     * Ads from the current bid response that are waiting for preparation, taken from the head by
     * processNextAd.
     */
    public ArrayDeque<Ad> adQueue;
    /**
     * Built on the first call to getValue in processNextAd and reused for every later ad.
     */
    public final Lazy<AdProcessor> processor;

    public MediatedAdInitHandler(AppConfig appConfig, UnitConfig unitConfig, AdProvider adProvider, MediatedAdsEventListener mediatedAdsEventListener) {
        this.appConfig = appConfig;
        this.unitConfig = unitConfig;
        this.adProvider = adProvider;
        this.mediatedAdsEventListener = mediatedAdsEventListener;
        GreedyGameAds.Companion.addDestroyListener$greedygame_release(this);
        // The unit id in the log tag tells apart handlers that run for different units.
        tag = "InitHandler " + this.unitConfig.unitId;
        adQueue = new ArrayDeque<>();
        processor = LazyKt.lazy(() -> new AdProcessor.Builder(this.appConfig.context)
                .configure(this.appConfig)
                .forUnit(this.unitConfig)
                .withListener(this.mediatedAdsEventListener)
                .build());
    }

    @Override
    public void onDestroy() {
        adQueue.clear();
        bidResponse = null;
    }

    @Override
    public void onSuccess(ApiRequest<BidModel, BidResponse> requestModel, ApiResponse<BidResponse> response) {
        request = null;
        cancelTimeout();
        String reason;
        // A 204 or a missing body counts as failure. Code 200 with three ads queues all three, an
        // empty list fails with the no-valid-ads reason, and a null list goes to processNextAd
        // instead of initFailed.
        if (response.code != 204 && response.body != null) {
            DebugLog.log(tag, "init Success");
            BidResponse body = response.body;
            bidResponse = body;
            List<Ad> ads = body.ads;
            if (ads == null) {
                processNextAd();
                return;
            }
            if (!ads.isEmpty()) {
                adQueue.addAll(ads);
                processNextAd();
                return;
            }
            reason = "No valid ads where available to serve";
        } else {
            reason = "Init Failed due to invalid response or no content";
        }
        initFailed(reason);
    }

    /**
     * Reports the failure and then completion, in that order. The casts require adProvider to be
     * an AdProviderImpl, or a ClassCastException is thrown.
     */
    public final void initFailed(String reason) {
        DebugLog.log(tag, "init Failed " + reason);
        ((AdProviderImpl) adProvider).onInitFailed(reason);
        ((AdProviderImpl) adProvider).onInitComplete(unitConfig);
    }

    public final void processNextAd() {
        if (!adQueue.isEmpty()) {
            // Skip ads that carry no campaign id
            Ad ad = adQueue.poll();
            // Each ad with a null or empty campaignId is dropped; if every remaining ad is like
            // that, ad ends null and control falls through to onInitComplete.
            while (ad != null && (ad.campaignId == null || ad.campaignId.length() == 0)) {
                ad = adQueue.poll();
            }

            if (ad != null) {
                DebugLog.log(tag, "Preparing ad " + ad.sessionId);
                AdProcessor adProcessor = processor.getValue();
                File storageBasePath = SDKHelper.Companion.INSTANCE.storageBasePath;
                // Throws when the storage path is unset, so it must be set before any ad is
                // prepared.
                if (storageBasePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageBasePath");
                }
                File assetDir = new File(storageBasePath, ad.campaignId);
                // A campaign id such as ../other resolves outside the storage root, so that ad is
                // skipped and the next one is tried.
                if (!isInsideStorage(storageBasePath, assetDir)) {
                    DebugLog.log(tag, "Skipping ad " + ad.sessionId + " with invalid campaign id");
                    processNextAd();
                    return;
                }
                String assetPath = assetDir.getAbsolutePath();
                // The method returns right after starting preparation; the next ad is taken only
                // when one of the two callbacks calls processNextAd.
                adProcessor.prepareCreative(ad, assetPath,
                        preparedAd -> {
                            onAdPrepared(preparedAd);
                            return Unit.INSTANCE;
                        },
                        reason -> {
                            onAdPreparationFailed(reason);
                            return Unit.INSTANCE;
                        });
                return;
            }
        }
        ((AdProviderImpl) adProvider).onInitComplete(unitConfig);
    }

    /**
     * Canonical paths resolve .. segments first. With base /data/ads the prefix is /data/ads/:
     * /data/ads/c1 passes, /data/ads itself fails the length check, and /data/adsX fails the
     * prefix test. An IOException counts as outside.
     */
    private boolean isInsideStorage(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only ads whose partner has a fill type reach the provider; either way the chain moves on.
     */
    private void onAdPrepared(Ad ad) {
        Partner partner = ad.partner;
        if (partner != null && partner.fillType != null) {
            AdUnitState state = new AdUnitState(ad, true, false, false, LoadMode.AUTO, true);
            BidResponse response = bidResponse;
            // MANUAL only when the stored response asked for it; AUTO when that response is
            // absent.
            state.refreshPolicy = response != null && response.manualRefresh ? LoadMode.MANUAL : LoadMode.AUTO;
            state.preload = ad.preload;

            AdProviderImpl provider = (AdProviderImpl) adProvider;
            String unitId = unitConfig.unitId;
            // The first ready ad for a unit becomes active at once; later ones join the provider's
            // queue for that unit, and are dropped if no queue exists.
            if (!provider.activeAds.containsKey(unitId)) {
                DebugLog.log("AdProvider", "Ad Queue Empty for " + unitId + " adding to active and issuing callback");
                provider.activate(state, unitId);
            } else {
                DebugLog.log("AdProvider", "Adding to queue for " + unitId + " ad " + state.ad.sessionId);
                ArrayDeque<AdUnitState> queue = provider.adQueues.get(unitId);
                if (queue != null) {
                    queue.add(state);
                }
            }
        } else {
            DebugLog.log(tag, "Fill type Invalid after ad prepared. ");
        }

        processNextAd();
    }

    /**
     * A failed creative does not end the init; the chain continues with the next queued ad.
     */
    public final void onAdPreparationFailed(String reason) {
        processNextAd();
        DebugLog.log(tag, "Ad Prep Failed " + reason);
    }

    @Override
    public void onFailure(ApiRequest<BidModel, BidResponse> requestModel, ApiResponse<String> response, Throwable th) {
        DebugLog.logError(tag, "init Failed ", th);
        cancelTimeout();
        request = null;
        String reason = "Init Failed due to invalid response or no content";
        initFailed(reason);
    }

    /**
     * With no timer set this only clears the field, so both callbacks can call it unconditionally.
     */
    public final void cancelTimeout() {
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        timeoutTimer = null;
    }
}
