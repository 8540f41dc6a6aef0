/*
 * Binds a loaded Facebook Audience Network NativeAd to views already present in the activity's
 * content view. populate adds the ad choices view, then fills the headline, icon, call to action,
 * advertiser and body views only for assets the ad has. It gathers those filled views as clickable
 * and finally registers the root, media view and clickable list with the ad. The icon bitmap is
 * read from a local file that the GreedyGame image resolver maps from the response's icon URL.
 */
package sdk.ads.engine.mediation.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engage.res.R;

import ad.processor.AdImageResolver;
import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdPresenter;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.ui.AdActivity;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.uii.CloseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * AdPresenter subclass for presenting FAN ad view.
 */
public class FacebookNativeAdView extends AdPresenter {
  public final Activity activity;
  public final NativeAd nativeAd;

  @Override public void populate() {
    activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    List<View> clickableViews = new ArrayList<>();

    // The ad choices view is tied to the root layout; clearing the container first keeps a
    // repeated populate from stacking copies.
    NativeAdLayout adRoot = activity.findViewById(R.id.fan_unifiedad_root);
    LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);

    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adRoot);
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);

    // Set the Text.
    if (nativeAd.getAdHeadline() != null) {
      TextView nativeAdTitle = activity.findViewById(R.id.unifiedHeadline);
      nativeAdTitle.setText(nativeAd.getAdHeadline());
      clickableViews.add(nativeAdTitle);
    }

    // The ad's icon only gates this branch; the bitmap comes from the resolved file for
    // response.asset.iconUrl, with null treated as an empty string.
    if (nativeAd.getAdIcon() != null) {
      ImageView iv = activity.findViewById(R.id.unifiedIcon);

      BitmapFactory.Options opts = new BitmapFactory.Options();
      String iconURL = response.asset.iconUrl;
      if (iconURL == null) iconURL = "";

      GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$greedygame_release();
      AppConfig config;
      AdImageResolver resolver;
      Uri potentialIcon;
      if (ads != null && (config = ads.getAppConfig()) != null
          && (resolver = config.getImageResolver()) != null) {
        potentialIcon = resolver.resolve(iconURL);
      } else {
        potentialIcon = null;
      }
      Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(potentialIcon), opts);
      // The icon becomes clickable only when its bitmap decoded; otherwise it is neither set nor
      // registered.
      if (bitmap != null) {
        iv.setImageBitmap(bitmap);
        clickableViews.add(iv);
      }
    }

    // Looked up in every case because it is always passed to registerViewForInteraction.
    MediaView nativeAdMedia = activity.findViewById(R.id.unifiedMediaView);

    if (nativeAd.getAdCallToAction() != null) {
      TextView nativeAdCallToAction = activity.findViewById(R.id.unifiedCta);
      nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
      clickableViews.add(nativeAdCallToAction);
    }

    if (nativeAd.getAdvertiserName() != null) {
      TextView nativeAdAdvertiser = activity.findViewById(R.id.unifiedAdvertiser);
      nativeAdAdvertiser.setText(nativeAd.getAdvertiserName());
      clickableViews.add(nativeAdAdvertiser);
    }

    if (nativeAd.getAdBodyText() != null) {
      TextView nativeAdBody = activity.findViewById(R.id.unifiedDescription);
      nativeAdBody.setText(nativeAd.getAdBodyText());
      // The ellipsizer trims the body to three lines after layout; the view stays clickable either
      // way.
      nativeAdBody.getViewTreeObserver()
          .addOnGlobalLayoutListener(new FacebookDescriptionEllipsizer(nativeAdBody));
      clickableViews.add(nativeAdBody);
    }

    CloseImageView close = activity.findViewById(R.id.unifiedClose);
    close.setOnClickListener(new View.OnClickListener() {
      // Re-reads the activity from the context at click time and closes it as an AdActivity.
      @Override public final void onClick(View it) {
        AdActivity adActivity = (AdActivity) context.getActivity();
        adActivity.close();
      }
    });

    // Wire up the View with the clickable components.
    nativeAd.registerViewForInteraction(adRoot, nativeAdMedia, clickableViews);
  }

  /**
   * Requires the context's activity to be a non-null AdActivity; otherwise it throws
   * NullPointerException or fails the cast.
   */
  public FacebookNativeAdView(AdContext adContext, AdResponse<?> adResponse,
      NativeAd ad) {
    super(adContext, adResponse);
    this.nativeAd = ad;
    AdActivity adActivity = (AdActivity) adContext.getActivity();
    if (adActivity == null) throw new NullPointerException();
    this.activity = adActivity;
  }
}
