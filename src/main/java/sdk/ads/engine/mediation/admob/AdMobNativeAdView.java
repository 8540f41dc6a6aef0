/*
 * Binds a loaded AdMob UnifiedNativeAd to views that a subclass's layout has already placed in the
 * activity's content view. populate looks up each asset view by id and fills it only when the ad
 * has that asset. It registers each filled view with the UnifiedNativeAdView root and attaches the
 * ad to the root last. The icon and large image bitmaps come from local files that the GreedyGame
 * image resolver maps from the response asset URLs, not from the ad's own images.
 */
package sdk.ads.engine.mediation.admob;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.engage.res.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.mediation.GGRatingBar;
import com.greedygame.core.uii.CloseImageView;

import ad.processor.AdImageResolver;
import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdPresenter;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.ui.AdActivity;


/**
 * AdPresenter subclass for presenting Admob ad view.
 */
public class AdMobNativeAdView extends AdPresenter {

  public final UnifiedNativeAd nativeAd;
  public final Activity activity;

  /**
   * Requires the context's activity to be a non-null AdActivity; a null activity throws
   * NullPointerException, and any other activity type fails the cast.
   */
  public AdMobNativeAdView(AdContext adContext, AdResponse<?> adResponse,
      UnifiedNativeAd nativeAd) {
    super(adContext, adResponse);
    this.nativeAd = nativeAd;
    this.response = adResponse;
    AdActivity adActivity = (AdActivity) adContext.getActivity();
    if (adActivity == null) throw new NullPointerException();
    this.activity = adActivity;
  }

  @Override public void populate() {
    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
    this.activity.getWindow().setLayout(-1, -1);
    UnifiedNativeAdView adView =
        this.activity.findViewById(R.id.admob_unifiedad_root);
    if (nativeAd.getHeadline() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedHeadline);
      tv.setText(nativeAd.getHeadline());
      adView.setHeadlineView(tv);
    }

    // The ad's icon only decides whether an icon is shown; the bitmap comes from the resolved file
    // for response.asset.iconUrl, with null replaced by an empty string.
    if (nativeAd.getIcon() != null) {
      ImageView iv = this.activity.findViewById(R.id.unifiedIcon);
      BitmapFactory.Options opts = new BitmapFactory.Options();

      String iconURL = response.asset.iconUrl;
      if (iconURL == null) iconURL = "";

      GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$greedygame_release();
      AppConfig config;
      AdImageResolver resolver;
      Uri potentialIcon;
      // A null at any link of this chain leaves no resolved Uri.
      if (ads != null && (config = ads.getAppConfig()) != null
          && (resolver = config.getImageResolver()) != null) {
        potentialIcon = resolver.resolve(iconURL);
      } else {
        potentialIcon = null;
      }
      Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(potentialIcon), opts);
      // A failed decode leaves the layout's image in place, but the view is still registered as
      // the icon.
      if (bitmap != null) {
        iv.setImageBitmap(bitmap);
      }
      adView.setIconView(iv);
    }

    // Video content takes the media view. Otherwise the large image is shown only when the ad's
    // first image exists, and its bitmap is resolved from response.asset.imageUrl the same way as
    // the icon.
    if (nativeAd.getVideoController().hasVideoContent()) {
      MediaView mv = this.activity.findViewById(R.id.unifiedMediaView);
      View wrap = this.activity.findViewById(R.id.largeImgContainer);
      // The container is made visible as well, since Android does not draw children of a hidden
      // parent.
      wrap.setVisibility(View.VISIBLE);
      mv.setVisibility(View.VISIBLE);
      adView.setMediaView(mv);
    } else {
      if (nativeAd.getImages() != null && nativeAd.getImages().get(0) != null) {
        ImageView iv = this.activity.findViewById(R.id.unifiedBigImage);

        View wrap = this.activity.findViewById(R.id.largeImgContainer);
        wrap.setVisibility(View.VISIBLE);

        iv.setVisibility(View.VISIBLE);
        BitmapFactory.Options opts = new BitmapFactory.Options();

        String fileLocation = response.asset.imageUrl;

        GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$greedygame_release();
        AppConfig config;
        AdImageResolver resolver;
        Uri potentialAdImage;
        if (ads != null && (config = ads.getAppConfig()) != null
            && (resolver = config.getImageResolver()) != null) {
          potentialAdImage = resolver.resolve(fileLocation != null ? fileLocation : "");
        } else {
          potentialAdImage = null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(potentialAdImage), opts);
        if (bitmap != null) {
          iv.setImageBitmap(bitmap);
        }
        adView.setImageView(iv);
      }
    }

    if (nativeAd.getCallToAction() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedCta);
      tv.setText(nativeAd.getCallToAction());
      adView.setCallToActionView(tv);
    }

    if (nativeAd.getAdvertiser() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedAdvertiser);
      tv.setText(nativeAd.getAdvertiser());
      adView.setAdvertiserView(tv);
    }

    if (nativeAd.getBody() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedDescription);
      tv.setText(nativeAd.getBody());
      // The listener trims the body to three lines once the view has been laid out.
      tv.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionEllipsizer(tv));
      adView.setBodyView(tv);
    }
    if (nativeAd.getPrice() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedPrice);
      tv.setText(nativeAd.getPrice());
      adView.setPriceView(tv);
    }
    if (nativeAd.getStarRating() != null) {
      GGRatingBar rb = this.activity.findViewById(R.id.unifiedRating);
      // The Double is turned into a float through its string form, so 4.5 becomes "4.5" and then
      // 4.5f; any exception along the way sets the rating to 0.
      rb.setNumStars(5);
      try {
        Double starRate = nativeAd.getStarRating();
        if (starRate != null) {
          float rating = Float.parseFloat(String.valueOf(starRate.doubleValue()));
          rb.setRating(rating);
        } else {
          throw new NullPointerException();
        }
      } catch (Exception e) {
        rb.setRating(0.0f);
      }

      adView.setStarRatingView(rb);
    }
    // Without a store name, the store view is hidden rather than registered.
    if (nativeAd.getStore() != null) {
      TextView tv = this.activity.findViewById(R.id.unifiedStore);
      tv.setText(nativeAd.getStore());
      adView.setStoreView(tv);
    } else {
      TextView tv = this.activity.findViewById(R.id.unifiedStore);
      tv.setVisibility(View.GONE);
    }

    // Closing goes through the context's AdActivity, read again at click time.
    CloseImageView close = this.activity.findViewById(R.id.unifiedClose);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        ((AdActivity) context.getActivity()).close();
      }
    });

    // Called last so the ad is attached only after every asset view has been registered on the
    // root.
    adView.setNativeAd(nativeAd);
  }
}
