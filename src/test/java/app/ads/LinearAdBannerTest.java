/*
 * Checks that loading a banner shows the container it was given and makes the banner's ad view
 * that container's first child, holding one child of its own.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinearAdBannerTest {

    @Test
    public void containerShowsOnceTheAdHasLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout container = new LinearLayout(context);
        LinearAdBanner banner = new LinearAdBanner(context, container);
        // No looper is idled after this call, so the asserts expect all of the view work to be
        // done when loadAd returns.
        banner.loadAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(banner.adView, container.getChildAt(0));
        assertEquals(1, banner.adView.getChildCount());
    }
}
