/*
 * Checks how NativeAdPresenter picks a concrete presenter for an AdActivity. Each case builds an
 * activity with a static-only extra, an ad whose UII configuration carries a mode, and an optional
 * mediation response, then calls present. The static-only extra takes precedence over a VIDEO
 * mode, otherwise the mode decides, and a missing response finishes the activity.
 */
package app.ads.nativepresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.UiiConfiguration;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.ui.AdActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPresenterTest {

    /**
     * Each call builds and sets up a new activity, so the four cases share no state.
     */
    private static NativeAdPresenter present(boolean staticOnly, UiiConfiguration.Mode mode, boolean hasAd) {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent().putExtra(AdActivity.EXTRA_STATIC_ONLY, staticOnly)).setup().get();
        activity.ad = new Ad();
        activity.ad.uiiConfiguration = new UiiConfiguration();
        activity.ad.uiiConfiguration.mode = mode;
        // An empty anonymous subclass gives a StaticNativeAd instance whose title the video case
        // later finds on screen.
        StaticNativeAd nativeAd = new StaticNativeAd() { };
        nativeAd.setTitle("MoPub title");
        // With hasAd false the response stays null, the case in which the activity is expected to
        // finish.
        activity.response = hasAd ? new AdResponse<>(nativeAd, null, AdResponse.AdResponseState.EMPTY, null) : null;
        NativeAdPresenter presenter = new NativeAdPresenter(activity);
        presenter.present();
        return presenter;
    }

    @Test
    public void thePresenterFollowsTheHostThenTheMode() {
        NativeAdPresenter video = present(false, UiiConfiguration.Mode.VIDEO, true);
        assertEquals(VideoAdPresenter.class, video.presenter.getClass());
        ViewGroup content = video.getActivity().findViewById(android.R.id.content);
        // The video presenter puts the ad's title in a TextView that is the first child of the
        // activity's content view.
        assertEquals("MoPub title", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(StaticAdPresenter.class, present(true, UiiConfiguration.Mode.VIDEO, true).presenter.getClass());
        assertEquals(DefaultAdPresenter.class, present(false, UiiConfiguration.Mode.DEFAULT, true).presenter.getClass());
        assertTrue(present(false, UiiConfiguration.Mode.STATIC, false).getActivity().isFinishing());
    }
}
