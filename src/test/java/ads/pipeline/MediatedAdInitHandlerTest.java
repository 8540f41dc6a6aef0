/*
 * Tests how MediatedAdInitHandler turns a bid response into the unit's ads: a 200 body with ads
 * activates one and queues the rest, while a 204, a missing body, an empty ad list, a failed
 * request and a timeout each report init failure. A provider subclass records the outcomes in
 * order, and every failure is followed by "complete unit", so completion is reported after a
 * failure too. Storage points at a temp folder so prepared ads are written there.
 */
package ads.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.mediation.FillType;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.mediation.listeners.MediatedAdsEventListener;
import ad.processor.AdProviderImpl;
import ad.sdk.SDKHelper;
import app.ad.parcel.AdUnitState;
import app.ui.res.network.http.response.ApiResponse;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediatedAdInitHandlerTest {
    /**
     * The exact reason reported for a non-200 status, a missing body or a failed request.
     */
    private static final String INVALID = "failed Init Failed due to invalid response or no content";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The provider's init outcome, in order.
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The overrides replace the provider's callbacks so only the order of outcomes is seen; the
     * success path reports asynchronously, which the first test waits for by polling.
     */
    private final AdProviderImpl provider = new AdProviderImpl() {
        @Override public void onInitFailed(String reason) { events.add("failed " + reason); }
        @Override public void onInitComplete(UnitConfig unitConfig) { events.add("complete " + unitConfig.unitId); }
    };
    private MediatedAdInitHandler handler;

    @Before
    public void setUp() throws IOException {
        // Prepared ads are stored under this test's temp folder.
        SDKHelper.Companion.INSTANCE.storageBasePath = tmp.newFolder("storage");
        handler = new MediatedAdInitHandler(new AppConfig(RuntimeEnvironment.getApplication()),
                new UnitConfig("unit", null, 0, null), provider, new MediatedAdsEventListener() {});
    }

    /**
     * Only the session and campaign ids vary; a null campaign id and "../outside" exercise the ads
     * that must be skipped.
     */
    static Ad ad(String sessionId, String campaignId) {
        Ad ad = new Ad();
        ad.sessionId = sessionId;
        ad.campaignId = campaignId;
        ad.partner = new Partner();
        ad.partner.name = "admob";
        ad.partner.placementId = "placement";
        ad.partner.fillType = FillType.SDK;
        // A v2 template with an empty URL.
        ad.templateMeta = new TemplateMeta("v2", "", 0, null);
        ad.payload = new NativeMediatedAsset();
        return ad;
    }

    @Test
    public void bidResponseActivatesTheFirstReadyAdAndQueuesTheRest() throws Exception {
        BidResponse body = new BidResponse();
        // The first two ads are skipped, mih-1 becomes the active ad and mih-2 waits in the queue.
        body.ads = Arrays.asList(ad("mih-none", null), ad("mih-outside", "../outside"), ad("mih-1", "c1"),
                ad("mih-2", "c2"));
        handler.onSuccess(null, new ApiResponse<>(200, body));
        // Polls up to 500 times 20 ms, ten seconds, until an outcome arrives.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Exactly one outcome: completion, with no failure before it.
        assertEquals(Arrays.asList("complete unit"), events);
        assertEquals("mih-1", provider.activeAds.get("unit").ad.sessionId);
        ArrayDeque<AdUnitState> queue = provider.adQueues.get("unit");
        assertEquals(1, queue.size());
        assertEquals("mih-2", queue.peek().ad.sessionId);
        // The skipped ads were never prepared.
        assertFalse(AdProviderImpl.INSTANCE.mediationBases.containsKey("mih-none"));
        assertFalse(AdProviderImpl.INSTANCE.mediationBases.containsKey("mih-outside"));
        assertTrue(AdProviderImpl.INSTANCE.mediationBases.containsKey("mih-1"));
        assertTrue(AdProviderImpl.INSTANCE.mediationBases.containsKey("mih-2"));
    }

    @Test
    public void noContentMissingBodyOrNoAdsFailInit() {
        BidResponse noAds = new BidResponse();
        noAds.ads = new ArrayList<>();
        // A 204 fails even with a body; a 200 with no body fails the same way; a 200 with an empty
        // list fails with its own reason; each failure is followed by completion.
        handler.onSuccess(null, new ApiResponse<>(204, new BidResponse()));
        handler.onSuccess(null, new ApiResponse<>(200, null));
        handler.onSuccess(null, new ApiResponse<>(200, noAds));
        assertEquals(Arrays.asList(INVALID, "complete unit", INVALID, "complete unit",
                "failed No valid ads where available to serve", "complete unit"), events);
    }

    @Test
    public void bidFailureAndTimeoutFailInit() {
        // A failed bid request stops the pending timeout, so init fails once.
        handler.timeoutTimer = new AdRequestTimeoutTimer(handler, 1000, 100).start();
        handler.onFailure(null, new ApiResponse<>(500, "error"), new IOException("down"));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(INVALID, "complete unit"), events);

        AtomicBoolean cancelled = new AtomicBoolean();
        // Stands in for the pending request so the timeout's cancel can be seen; the timeout then
        // clears the field.
        handler.request = () -> cancelled.set(true);
        // This timer is not stored on the handler, so nothing stops it and it fires after 1000 ms.
        new AdRequestTimeoutTimer(handler, 1000, 100).start();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(cancelled.get());
        assertNull(handler.request);
        // Outcomes accumulate over both halves, so the timeout's failure and completion follow the
        // first pair.
        assertEquals(Arrays.asList(INVALID, "complete unit", "failed Request Timed out wrt pub config",
                "complete unit"), events);
    }
}
