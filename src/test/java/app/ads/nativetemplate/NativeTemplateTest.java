/*
 * Checks two parts of the native ad template code, with the UnifiedNativeAdView shadow recording
 * which asset views get registered. UnifiedAdViewFactory maps a layout's children to ad asset
 * slots, either by each child's tag or by the layer name at the same index in a Template, and
 * skips names it does not know. NativeAdTemplate takes its background from the palette's swatch
 * and picks title and body colours that stand out against it. With no palette it uses a black
 * background and white text.
 */
package app.ads.nativetemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.image.palette.AdTemplateConfig;
import app.util.AssetInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnifiedNativeAdView.class, instrumentedPackages = "com.google.android.gms.ads.formats")
public class NativeTemplateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads back the asset map that the shadow filled while the factory built the ad view. The
     * cast throws if the factory returns any other view type.
     */
    private static Map<String, View> assets(View adView) {
        ShadowUnifiedNativeAdView shadow = Shadow.extract((UnifiedNativeAdView) adView);
        return shadow.assets;
    }

    /**
     * Tags the view and appends it to root, so the factory sees the children in the order they
     * were added here.
     */
    private View child(FrameLayout root, Object tag, View view) {
        view.setTag(tag);
        root.addView(view);
        return view;
    }

    @Test
    public void assetViewsAreRegisteredByTag() {
        FrameLayout root = new FrameLayout(context);
        View title = child(root, "title", new TextView(context));
        View cta = child(root, "cta", new TextView(context));
        // A tag the factory does not know registers nothing, which is why three assets are
        // expected rather than four.
        child(root, "unknown", new TextView(context));
        FrameLayout media = (FrameLayout) child(root, "media_view", new FrameLayout(context));

        // No template is given, since matching by tag does not need one.
        Map<String, View> assets = assets(new UnifiedAdViewFactory(null).buildAdView(root));

        // The title tag is registered in the headline slot, while cta keeps its own name.
        assertSame(title, assets.get("headline"));
        assertSame(cta, assets.get("cta"));
        assertEquals(3, assets.size());
        // The media container gets an image below a new MediaView, which is registered.
        assertEquals(2, media.getChildCount());
        assertSame(media.getChildAt(1), assets.get("media"));
        // Registered, not moved.
        assertSame(root, title.getParent());
    }

    @Test
    public void assetViewsAreRegisteredByTemplateLayer() {
        FrameLayout root = new FrameLayout(context);
        // These children carry no tags, so only the template layer at the same index decides each
        // child's slot.
        View first = child(root, null, new TextView(context));
        child(root, null, new TextView(context));
        View third = child(root, null, new MediaView(context));
        // By index, description maps child 0 to body, the empty name leaves child 1 unregistered,
        // and media_view maps child 2, a MediaView, to media, which gives two assets.
        Template template = new Template(Arrays.asList(new ViewLayer("description"), new ViewLayer(""),
                new ViewLayer("media_view")), null);

        Map<String, View> assets = assets(new UnifiedAdViewFactory(template).buildAdViewByLayer(root));

        assertSame(first, assets.get("body"));
        assertSame(third, assets.get("media"));
        assertEquals(2, assets.size());
    }

    /**
     * Builds a template whose only varying input is the palette. The AssetInterface proxy answers
     * every call with null and createView is stubbed out, so only the colour choice made during
     * construction is exercised.
     */
    private NativeAdTemplate template(Palette palette) {
        NativeAdTemplate.Builder builder = new NativeAdTemplate.Builder(context);
        builder.layer = new ViewLayer("title");
        builder.adData = new AdTemplateConfig(null);
        builder.adapter = (AssetInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AssetInterface.class}, (proxy, method, args) -> null);
        builder.mediationType = MediationType.S2S;
        builder.palette = palette;
        return new NativeAdTemplate(builder) {
            @Override public View createView() { return null; }
        };
    }

    /**
     * A palette made of one swatch with population 100 has that single colour as its only choice.
     */
    private static Palette palette(int color) {
        return Palette.from(Collections.singletonList(new Palette.Swatch(color, 100)));
    }

    @Test
    public void textColoursAreReadableOnThePaletteBackground() {
        // A dark swatch of (20, 30, 60) gets white title and body text.
        NativeAdTemplate dark = template(palette(Color.rgb(20, 30, 60)));
        assertEquals(Color.WHITE, dark.titleColor);
        assertEquals(Color.WHITE, dark.bodyColor);

        // A light swatch of (240, 235, 200) becomes the background itself and gets black text.
        NativeAdTemplate light = template(palette(Color.rgb(240, 235, 200)));
        assertEquals(Color.rgb(240, 235, 200), light.backgroundColor);
        assertEquals(Color.BLACK, light.titleColor);
        assertEquals(Color.BLACK, light.bodyColor);

        // With a null palette the background is black and the title white.
        NativeAdTemplate none = template(null);
        assertEquals(Color.BLACK, none.backgroundColor);
        assertEquals(Color.WHITE, none.titleColor);
    }
}
