/*
 * Loads a Facebook Audience Network native ad for a mediation partner and reports the result
 * through the base loader's fail and success calls. loadAd is synchronized and acts on loadState:
 * it defers to the base class once finished, only logs while loading, and otherwise creates and
 * starts the ad. buildResponse wraps the created ad with the configured asset, and release
 * destroys the ad after the base release.
 */
package sdk.ads.engine.mediation.facebook;

import sdk.base.commons.utils.DebugLog;

import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Partner;

/**
 * MediatedAdLoader subclass for loading FAN native ad.
 */
public final class FacebookNativeAdLoader extends MediatedAdLoader {

  public NativeAd nativeAd;

  @Override public void loadAd() {
    synchronized (this) {
      if (loadState == MediatedAdLoader.LoadState.FINISHED) {
        DebugLog.log("FaceMed", "Ad loading is finished");
        super.loadAd();
      } else if (loadState == MediatedAdLoader.LoadState.LOADING) {
        DebugLog.log("FaceMed", "Ad is already loading. Wait for the callback");
      } else {
        boolean fanSdkFound;
        try {
          // This reflection check makes a missing Facebook SDK end in fail instead of a
          // class-loading error at the NativeAd construction.
          Class.forName("com.facebook.ads.NativeAd");
          fanSdkFound = true;
        } catch (ClassNotFoundException cnfe) {
          DebugLog.log("PlyHlpr", "[ERROR] ClassNotFoundException com.facebook.ads.NativeAd");
          fanSdkFound = false;
        }
        if (!fanSdkFound) {
          fail("Facebook sdk not found");
        } else {
          // The ad is stored in the field before loading so that buildResponse and release can
          // reach it; the placement id comes from the partner.
          NativeAd ad = nativeAd = new NativeAd(context, partner.placementId);
          ad.setAdListener(new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) {

            }

            // Only errors and successful loads change the loader's outcome; the media, click and
            // impression callbacks do nothing.
            @Override public void onError(Ad ad, AdError adError) {
              DebugLog.log("FaceMed", "Failed to load " + adError.getErrorMessage());
              fail(adError.getErrorMessage());
            }

            @Override public void onAdLoaded(Ad ad) {
              DebugLog.log("FaceMed", "Ad loading is success");
              success();
            }

            @Override public void onAdClicked(Ad ad) {

            }

            @Override public void onLoggingImpression(Ad ad) {

            }
          });
          NativeAd current = nativeAd;
          if (current != null) {
            current.loadAd();
          } else {
            throw new NullPointerException();
          }

          super.loadAd();
        }
      }
    }
  }

  /**
   * Throws NullPointerException if called before loadAd has created the ad; the response starts in
   * the EMPTY state.
   */
  @Override public AdResponse<?> buildResponse() {
    NativeAd ad = nativeAd;
    if (ad != null) {
      NativeMediatedAsset asset = config.asset;
      AdResponse.AdResponseState state = AdResponse.AdResponseState.EMPTY;
      Partner partner = this.partner;
      return new AdResponse<NativeAd>(ad, asset, state, partner);
    } else {
      throw new NullPointerException();
    }
  }

  @Override public void release() {
    super.release();
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }

  public FacebookNativeAdLoader(MediatedAdLoader.Builder config) {
    super(config);
  }
}
