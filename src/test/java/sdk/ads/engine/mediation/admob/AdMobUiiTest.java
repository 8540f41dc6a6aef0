/*
 * Renders an AdMob native ad in AdActivity under Robolectric with native graphics. It checks which
 * layout the divider setting picks, which views receive the ad's texts, and that the long body is
 * cut to three lines. window() builds and sets up the activity, then gives it an ad record, a
 * configuration and a response wrapping the native ad, which AdLoadTask(activity).load() then
 * binds. Without an ad, the load finishes the activity. The Facebook ellipsizer is checked on a
 * plain TextView through the same assertion.
 */
package sdk.ads.engine.mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.engage.res.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.UiiConfiguration;

import java.util.List;

import app.ads.nativetemplate.ShadowUnifiedNativeAdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.facebook.FacebookDescriptionEllipsizer;
import sdk.ads.engine.ui.AdActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowUnifiedNativeAdView.class, instrumentedPackages = "com.google.android.gms.ads.formats")
public class AdMobUiiTest {
    /**
     * 400 NUL characters, each replaced by "word ", give a 2000-character body, far longer than
     * three lines.
     */
    private static final String BODY = new String(new char[400]).replace("\0", "word ");

    /** An AdMob native ad with a headline, a long body and a call to action. */
    static class FakeAd extends UnifiedNativeAd {
        public String getHeadline() { return "Headline"; }
        public List<NativeAd.Image> getImages() { return null; }
        public String getBody() { return BODY; }
        public NativeAd.Image getIcon() { return null; }
        public String getCallToAction() { return "Open"; }
        public String getAdvertiser() { return null; }
        public Double getStarRating() { return null; }
        public String getStore() { return null; }
        public String getPrice() { return null; }
        /**
         * A fresh controller on each call, not null.
         */
        public VideoController getVideoController() { return new VideoController(); }
        public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
        public String getMediationAdapterClassName() { return null; }
        public boolean isCustomMuteThisAdEnabled() { return false; }
        public List<MuteThisAdReason> getMuteThisAdReasons() { return null; }
        public void muteThisAd(MuteThisAdReason reason) { }
        public void setMuteThisAdListener(MuteThisAdListener listener) { }
        public Bundle getExtras() { return null; }
        public void destroy() { }
        public void setUnconfirmedClickListener(UnconfirmedClickListener listener) { }
        public void cancelUnconfirmedClick() { }
        public void enableCustomClickGesture() { }
        public boolean isCustomClickGestureEnabled() { return false; }
        public void recordCustomClickGesture() { }
        public void performClick(Bundle bundle) { }
        public boolean recordImpression(Bundle bundle) { return false; }
        public void reportTouchEvent(Bundle bundle) { }
        public MediaContent getMediaContent() { return null; }
        protected Object zzjo() { return null; }
        public Object zzjt() { return null; }
        public ResponseInfo getResponseInfo() { return null; }
        public void setOnPaidEventListener(OnPaidEventListener listener) { }
    }

    /**
     * The divider flag rides in the intent before setup(), so the activity has it when it is
     * created; a null nativeAd leaves the activity with no ad and no response.
     */
    private static AdActivity window(boolean divider, UnifiedNativeAd nativeAd) {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent().putExtra(AdActivity.EXTRA_USE_DIVIDER, divider)).setup().get();
        if (nativeAd != null) {
            activity.ad = new Ad();
            activity.ad.uiiConfiguration = new UiiConfiguration();
            // No partner is given and the state is EMPTY; only the wrapped native ad and an empty
            // asset are supplied.
            activity.response = new AdResponse<>(nativeAd, new NativeMediatedAsset(), AdResponse.AdResponseState.EMPTY, null);
        }
        return activity;
    }

    @Test
    public void theAdMobAdIsBoundIntoTheWindowLayoutItsSettingsChoose() {
        FakeAd nativeAd = new FakeAd();
        AdActivity activity = window(false, nativeAd);
        new AdLoadTask(activity).load();

        // Default mode, portrait: the gradient layout, which has no divider.
        assertTrue(activity.findViewById(R.id.divider) == null);
        TextView headline = activity.findViewById(R.id.unifiedHeadline);
        assertEquals("Headline", headline.getText().toString());
        assertEquals("Open", ((TextView) activity.findViewById(R.id.unifiedCta)).getText().toString());
        // FakeAd's store is null, so its view is hidden rather than left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.unifiedStore).getVisibility());
        ShadowUnifiedNativeAdView root = Shadow.extract(activity.findViewById(R.id.admob_unifiedad_root));
        // assertSame shows the very headline view, and the very ad object, were registered on the
        // root, not copies.
        assertSame(headline, root.assets.get("headline"));
        assertSame(nativeAd, root.nativeAd);

        // Once laid out, the long body is cut to three lines ending in "...".
        ShadowLooper.idleMainLooper();
        TextView body = activity.findViewById(R.id.unifiedDescription);
        body.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEllipsized(body);

        // The divider setting picks the wrap layout, whose divider hides without a store name.
        AdActivity withDivider = window(true, nativeAd);
        new AdLoadTask(withDivider).load();
        // The lookup must be non-null here (the wrap layout has a divider), and it is hidden
        // because the store is null.
        assertEquals(View.GONE, withDivider.findViewById(R.id.divider).getVisibility());

        AdActivity empty = window(false, null);
        new AdLoadTask(empty).load();
        // With no response to bind, the load ends by finishing the activity.
        assertTrue(empty.isFinishing());
    }

    /**
     * The text must end in "..." and be shorter than BODY; idling again lets the shortened text
     * lay out before its lines are counted against the limit of three.
     */
    private static void assertEllipsized(TextView body) {
        String text = body.getText().toString();
        assertTrue(text, text.endsWith("...") && text.length() < BODY.length());
        ShadowLooper.idleMainLooper();
        assertTrue(body.getLineCount() <= 3);
    }

    @Test
    public void theFacebookBodyIsCutToThreeLines() {
        AdActivity activity = window(false, null);
        TextView body = new TextView(activity);
        body.setText(BODY);
        activity.setContentView(body);
        // The ellipsizer is constructed on the view it shortens and runs on each global layout.
        body.getViewTreeObserver().addOnGlobalLayoutListener(new FacebookDescriptionEllipsizer(body));
        ShadowLooper.idleMainLooper();
        body.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEllipsized(body);
    }
}
