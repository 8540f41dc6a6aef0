// Stand-in for the GreedyGame ad SDK's ad helpers: template assets and mediation type of an ad, dp to
// pixels, screen orientation, the full-screen ad window's settings.
package com.engage.commons.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.mystique2.models.MediationType;

import app.ads.core.mediation.MediationTypeResolver;
import app.image.palette.AdTemplateConfig;
import sdk.ads.engine.ui.AdActivity;

public final class AdUtils {
    public static final AdUtils INSTANCE = new AdUtils();

    private AdUtils() {
    }

    public static AdTemplateConfig buildConfig(Ad ad) {
        return new AdTemplateConfig(ad.payload);
    }

    // The same as buildConfig, under the name the native ad renderer uses.
    public static AdTemplateConfig getNativeAssets(Ad ad) {
        return buildConfig(ad);
    }

    public static MediationType getMediationType(Partner partner) {
        return MediationTypeResolver.resolve(partner);
    }

    // Without display metrics a dp is taken as one pixel.
    public static int dpToPx(int dp, DisplayMetrics displayMetrics) {
        return displayMetrics == null ? dp : Math.round(dp * displayMetrics.density);
    }

    // The full-screen ad window's settings, from its intent.
    public static boolean useDivider(AdActivity activity) {
        return activity.getIntent().getBooleanExtra(AdActivity.EXTRA_USE_DIVIDER, false);
    }

    public static boolean isStaticOnly(AdActivity activity) {
        return activity.getIntent().getBooleanExtra(AdActivity.EXTRA_STATIC_ONLY, false);
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
