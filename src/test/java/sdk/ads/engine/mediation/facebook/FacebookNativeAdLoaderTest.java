/*
 * Runs FacebookNativeAdLoader under Robolectric, where the Facebook SDK has no ad service, and
 * checks that exactly one failure reaches the listener and the loader ends FINISHED. It then
 * checks that a second loadAd is ignored and that buildResponse wraps the loader's native ad and
 * partner. Callbacks are recorded as strings in a CopyOnWriteArrayList, so the test thread can
 * read the list while callbacks append to it.
 */
package sdk.ads.engine.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import ad.mediation.listeners.MediationListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdLoaderTest {

    @Test
    public void loadReportsTheNetworkErrorOnceAndBuildsTheResponse() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        MediatedAdLoader.Builder config = new MediatedAdLoader.Builder(RuntimeEnvironment.getApplication());
        config.ad = new Ad();
        config.ad.sessionId = "fan-1";
        config.partner = new Partner();
        config.partner.name = "facebook";
        config.partner.placementId = "123_456";
        config.mediationListener = new MediationListener() {
            @Override public void onMediationFailed(String error) { events.add("failed " + error); }
            @Override public void onNativeAdLoaded(NativeMediatedAsset asset) { events.add("loaded"); }
        };
        FacebookNativeAdLoader loader = new FacebookNativeAdLoader(config);

        // The SDK answers without its ad service here: an error, told once.
        loader.loadAd();
        // Polls until the first event, at most 500 rounds of a 20 ms sleep plus up to 100 ms of
        // main-looper work, so a callback posted to the main thread gets to run.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Printing the events as the message shows any extra or unexpected callback.
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed "));
        assertEquals(MediatedAdLoader.LoadState.FINISHED, loader.loadState);

        // A finished loader makes no new request and tells no listener twice.
        loader.loadAd();
        // Runs anything the second load posted before recounting, so a late duplicate callback
        // would be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());

        AdResponse<?> response = loader.buildResponse();
        assertSame(loader.nativeAd, response.adObject);
        assertSame(config.partner, response.partner);
        // No ad loaded, so the response carries the EMPTY state.
        assertEquals(AdResponse.AdResponseState.EMPTY, response.state);
    }
}
