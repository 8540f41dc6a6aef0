/*
 * Tests how an ad unit renders, tracks impressions, handles clicks, refreshes and reloads by
 * running each step's helper directly against one controller and ad view. setUp wires the
 * controller into a GGAdview whose load callback counts onAdLoaded, and the controller's S2S click
 * and refresh hooks are overridden to write into calls. show builds an ad for a named partner and
 * makes it the unit's active state in the provider, so each test picks the current ad first and
 * then runs one step. Timers and posted work advance through ShadowLooper on the main looper.
 */
package ads.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.GGAdViewImpl;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.mediation.FillType;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.mystique2.models.Template;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import ad.processor.AdProviderImpl;
import app.ad.parcel.AdUnitState;
import app.ads.core.mediation.handlers.AdHandler;
import app.ads.core.mediation.handlers.AdmobHandler;
import app.ads.core.mediation.handlers.S2sAdHandler;
import app.ads.nativetemplate.MystiqueView;
import app.core.ui.res.mode.LoadMode;
import kotlin.jvm.internal.Ref;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;
import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.modes.AdErrors;
import sdk.base.templates.TemplateStore;

@RunWith(RobolectricTestRunner.class)
public class AdRenderTest {
    /**
     * The one unit id used by the config, the provider's activations and its queue lookups.
     */
    private static final String UNIT = "float-1";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private GreedyGameAds ads;
    private final AdProviderImpl provider = new AdProviderImpl();
    private final UnitConfig config = new UnitConfig(UNIT, null, 0, null);
    private GGAdview adView;
    private AdUnitController controller;
    private int loaded;

    @Before
    public void setUp() {
        ads = new GreedyGameAds(new AppConfig(context));
        adView = new GGAdview(context);
        // S2S clicks are only recorded, never handled; each finished refresh is recorded and then
        // still runs the real refresh.
        controller = new AdUnitController(config, provider, adView) {
            @Override public void handleS2sClick(boolean prefetched) { calls.add("s2s " + prefetched); }
            @Override public void onRefreshTimerFinished() { calls.add("refresh"); super.onRefreshTimerFinished(); }
        };
        adView.e = controller;
        adView.adLoadCallback = new AdLoadCallback() {
            @Override public void onAdLoadFailed(AdErrors cause) { }
            @Override public void onUiiOpened() { }
            @Override public void onReadyForRefresh() { }
            @Override public void onUiiClosed() { }
            // Counts successful loads; tests expect exactly one where a load should happen.
            @Override public void onAdLoaded() { loaded++; }
        };
    }

    // Makes an ad of that partner the unit's current one.
    private AdUnitState show(String partnerName, FillType fillType) {
        Ad ad = new Ad();
        ad.sessionId = "session-" + partnerName;
        ad.partner = new Partner();
        ad.partner.name = partnerName;
        ad.partner.fillType = fillType;
        ad.payload = new NativeMediatedAsset();
        ad.payload.title = "Headline";
        ad.f = "";
        AdUnitState state = new AdUnitState(ad, true, false, false, LoadMode.AUTO, false);
        // Activating replaces the unit's current state, so each call moves the unit to a new ad;
        // later calls win.
        provider.activate(state, UNIT);
        return state;
    }

    @Test
    public void theAdIsRenderedWithTheLayoutForItsSizeAndAspect() {
        // Each size pairs with the layout tag at the same index: 320x50 must render the view
        // tagged t6, 150x100 the one tagged t1, and a unit with no size the one tagged t3.
        int[][] sizes = {{320, 50}, {300, 100}, {150, 100}, {600, 200}, null};
        String[] layouts = {"t6", "t4", "t1", "t8", "t3"};
        for (int i = 0; i < sizes.length; i++) {
            config.d = sizes[i] == null ? null : new UnitConfig.AdSize();
            if (sizes[i] != null) {
                config.d.width = sizes[i][0];
                config.d.height = sizes[i][1];
            }
            show("s2s", FillType.S2S);
            new AdViewBuilder(controller, adView, adView).invoke();
            // One child after every pass shows that a new build replaces the previous view instead
            // of adding beside it.
            assertEquals(1, adView.getChildCount());
            assertNotNull(layouts[i], adView.findViewWithTag(layouts[i]));
        }
        // After the loop the child is the view built for the last case, with no size.
        MystiqueView view = (MystiqueView) adView.getChildAt(0);
        assertEquals("Headline", ((TextView) view.findViewById(app.ui.R.id.unifiedHeadline)).getText().toString());
        // The S2S impression went out, the next refresh is counting down.
        assertTrue(view.impressionHandler instanceof S2sAdHandler);
        assertNotNull(controller.refreshTimer);
        assertEquals(Boolean.TRUE, config.e.e);

        show("admob", FillType.SDK);
        new AdViewBuilder(controller, adView, adView).invoke();
        // An SDK ad from admob is wrapped in a UnifiedNativeAdView inside the MystiqueView.
        assertTrue(((MystiqueView) adView.getChildAt(0)).wrapper instanceof UnifiedNativeAdView);
    }

    @Test
    public void theCachedTemplateImageIsShown() throws Exception {
        // Nothing is fetched from this address; the image is written to the path the resolver maps
        // it to, so the action must show the cached file.
        String url = "http://127.0.0.1/template.png";
        File file = new File(ads.getAppConfig().getImageResolver().resolve(url).getPath());
        file.getParentFile().mkdirs();
        // A 6x4 image, so a shown bitmap 6 wide proves it is this file.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        Ad ad = show("s2s", FillType.S2S).ad;
        ad.templateMeta = new TemplateMeta(null, null, 3, null);
        ad.templateMeta.imageUrl = url;
        // Receives the view the action creates, to compare with the child actually added.
        Ref.ObjectRef ref = new Ref.ObjectRef();

        new AddTemplateAction(controller, ref, context, adView).invoke();

        assertEquals(1, adView.getChildCount());
        assertSame(ref.element, adView.getChildAt(0));
        assertEquals(6, ((BitmapDrawable) ((ImageView) ref.element).getDrawable()).getBitmap().getWidth());
        // Showing the template image reports one load.
        assertEquals(1, loaded);
    }

    /**
     * Registers a loader for the ad's session that answers with the given response, then returns
     * the handler MediationAdLoader passes to its impression callback, or null when the callback
     * never runs.
     */
    private AdHandler impression(AdUnitState state, AdResponse<?> response) {
        provider.mediationBases.put(state.ad.sessionId, new MediatedAdLoader(new MediatedAdLoader.Builder(context)) {
            @Override public AdResponse<?> buildResponse() { return response; }
        });
        AdHandler[] fired = {null};
        new MediationAdLoader(new AdViewBuilder(controller, adView, adView)).onImpression(handler -> fired[0] = handler);
        return fired[0];
    }

    @Test
    public void theImpressionGoesThroughTheHandlerOfTheMediationTypeUnlessTheTemplateTurnsItOff() {
        assertTrue(impression(show("s2s", FillType.S2S), null) instanceof S2sAdHandler);

        AdUnitState admob = show("admob", FillType.SDK);
        // An EMPTY response carrying the admob partner is enough to pick the AdmobHandler.
        AdResponse<?> response = new AdResponse<>(null, null, AdResponse.AdResponseState.EMPTY, admob.ad.partner);
        assertTrue(impression(admob, response) instanceof AdmobHandler);

        admob.ad.templateMeta = new TemplateMeta(null, null, 3, null);
        admob.ad.templateMeta.templateId = "silent";
        // A stored template for the ad's template id, built with false as its second value, turns
        // impression tracking off, so the callback never fires.
        TemplateStore.Holder.instance.templates.put("silent", new Template(Collections.emptyList(), false));
        assertNull(impression(admob, response));
    }

    @Test
    public void clicksFollowTheS2sPrefetchAndPrimaryRules() {
        // Reading a row: an S2S ad not prefetched on a primary unit records the S2S click with
        // false and then leaves the unit on the queued next ad; an SDK ad not prefetched on a
        // primary unit does nothing.
        Object[][] cases = {
                // fill type, prefetched, primary unit, what happens
                {FillType.S2S, false, true, "[s2s false, next]"},
                {FillType.S2S, true, false, "[s2s true]"},
                {FillType.SDK, false, true, "[]"},
                {FillType.SDK, true, false, "[next]"},
        };
        for (Object[] c : cases) {
            calls.clear();
            AdUnitState next = show("next", FillType.SDK);
            AdUnitState state = show("any", (FillType) c[0]);
            state.ad.shouldPrefetch = (Boolean) c[1];
            controller.isPrimary = (Boolean) c[2];
            // next is queued by hand after both activations; "next" is recorded only if the click
            // leaves the unit on that very object.
            provider.adQueues.get(UNIT).add(next);
            new UnitClickHandler(controller).invoke();
            if (controller.getUnitState() == next) {
                calls.add("next");
            }
            // Empties the queue so a leftover next ad cannot be taken in the following case.
            provider.adQueues.get(UNIT).clear();
            assertEquals(c[3], calls.toString());
        }
        calls.clear();
        // A non-clickable ad ignores the click entirely, even for S2S.
        show("any", FillType.S2S).clickable = false;
        new UnitClickHandler(controller).invoke();
        assertEquals("[]", calls.toString());
    }

    @Test
    public void theRefreshTimerHandsTheUnitItsNextAd() {
        AdUnitState next = show("next", FillType.S2S);
        show("first", FillType.S2S);
        provider.adQueues.get(UNIT).add(next);
        // Runs 1000 ms with 100 ms ticks; idling 1100 ms moves past its finish.
        controller.refreshTimer = new RefreshCountDownTimer(controller, 1000L, 100L).start();

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        assertEquals("[refresh]", calls.toString());
        // The finished refresh hands the unit the queued ad.
        assertSame(next, controller.getUnitState());
        // The next ad was rendered, which schedules the following refresh.
        assertTrue(adView.getChildAt(0) instanceof MystiqueView);
        assertNotNull(controller.refreshTimer);
    }

    @Test
    public void aReconnectReloadsOnlyAnIdleAutoUnit() {
        GGAdViewImpl impl = new GGAdViewImpl(controller);
        impl.adLoadCallback = adView.adLoadCallback;
        AdUnitState state = show("s2s", FillType.S2S);
        // Only this first call finds the unit idle and in AUTO mode; the loading unit and the
        // MANUAL unit below are left alone, so loaded ends at 1.
        impl.onConnected();
        state.loading = true;
        impl.onConnected();
        state.loading = false;
        controller.refreshPolicy = LoadMode.MANUAL;
        impl.onConnected();
        // The reload is counted only after work posted to the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded);
    }
}
