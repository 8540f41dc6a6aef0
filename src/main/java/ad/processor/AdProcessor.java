package ad.processor;

import a.k_2;
import a.s;
import a.z.c.h_2;

import android.content.Context;

import ad.MediationConfig;
import ad.mediation.MediatedAdLoader;
import ad.mediation.MediationUtils;
import ad.mediation.PartnerKey;
import ad.mediation.admob.AdMobBannerAdLoader;
import ad.mediation.admob.AdMobInterstitialAdLoader;
import ad.mediation.admob.AdMobNativeAdLoader;
import sdk.ads.engine.mediation.facebook.FacebookNativeAdLoader;
import ad.mediation.listeners.MediatedAdsEventListener;
import ad.mediation.listeners.MediationListener;
import ad.mediation.mopub.MoPubAdLoader;
import ad.sdk.SDKHelper;
import ad.signals.requests.AdAvailableRequest;
import ad.signals.requests.AdInvalidRequest;

import app.util.StringUtils;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.core.signals.AdAvailableSignal;
import com.greedygame.core.signals.AdInvalidSignal;
import com.greedygame.mystique2.models.MediationType;

import commons.core.AssetInterface;
import commons.core.ObjectCreationException;
import commons.core.TemplateListener;
import commons.core.cache.CacheRequest;
import commons.core.cache.CacheResult;
import commons.core.cache.CacheStatus;
import commons.core.cache.NativeAdAsset;
import commons.core.utils.DebugLog;
import commons.core.utils.HashUtils;
import commons.image.ImageRequest;
import commons.mystique.MystiqueAssetCallback;
import commons.mystique.MystiqueV2;
import commons.template.TemplateAssetCallback;
import commons.template.TemplateManager;

import g.h.b.e.h.a.v81;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns a fetched {@link Ad} into a usable one: starts the mediation, caches the native assets
 * and prepares the ad's template.
 */
public final class AdProcessor implements TemplateListener, MediationListener {

  public final AdProviderImpl mediationRegistry;
  public final AppConfig appConfig;
  public final UnitConfig unitConfig;
  public final Context context;
  public Ad ad;
  public a.z.b.l_2<? super Ad, s> successCallback;
  public a.z.b.l_2<? super String, s> failureCallback;
  public String campaignBasePath;
  public AdImageResolver assetManager;
  public MediatedAdsEventListener mediatedAdsListener;

  /**
   * The purpose of this constructor is to receive the {@link Builder} and initialize all
   * of its parameters into the local ones. A missing required value throws.
   *
   * @param builder Receives the instance of {@link AdProcessor.Builder} to build the object
   * from.
   */
  public AdProcessor(Builder builder) {
    // All required builder values are checked here, so a missing one throws at construction rather
    // than later during mediation.
    AdProviderImpl i = AdProviderImpl.COMPANION;
    mediationRegistry = AdProviderImpl.INSTANCE;
    context = builder.context;

    AppConfig config = builder.appConfig;
    if (config == null) {
      h_2.g();
      throw null;
    }
    appConfig = config;

    // The mediation config must be set but is not kept by this processor.
    if (builder.mediationConfig == null) {
      h_2.g();
      throw null;
    }
    AdImageResolver resolver = builder.assetManager;
    if (resolver == null) {
      h_2.g();
      throw null;
    }
    assetManager = resolver;
    MediatedAdsEventListener listener = builder.mediatedAdsListener;
    if (listener == null) {
      h_2.g();
      throw null;
    }
    mediatedAdsListener = listener;
    UnitConfig config2 = builder.unitConfig;
    if (config2 == null) {
      h_2.g();
      throw null;
    }
    unitConfig = config2;
  }

  /**
   * Prepares the template of the processed ad through one shared {@link TemplateManagerBridge}
   * per ad session.
   */
  public static final void processNativeAds(AdProcessor receiver, NativeMediatedAsset asset) {
    if (receiver == null) {
      throw null;
    }
    StringBuilder builder = StringUtils.newBuilder("Processing Native Ads hashcode: ")
        .append(asset.hashCode()).append(' ');
    Ad k = receiver.ad;
    if (k == null) {
      h_2.i("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", builder.append(k.sessionId).toString());
    TemplateManagerBridge.Builder bridgeBuilder = new TemplateManagerBridge.Builder(receiver.context);
    AdImageResolver resolver = receiver.assetManager;
    h_2.c(resolver, "assetManager");
    bridgeBuilder.assetManager = resolver;
    Ad processedAd = receiver.ad;
    if (processedAd == null) {
      h_2.i("ad");
      throw null;
    }
    h_2.c(processedAd, "ad");
    bridgeBuilder.ad = processedAd;
    bridgeBuilder.partner = processedAd.partner;
    bridgeBuilder.nativeMediatedAsset = asset;
    bridgeBuilder.templateListener = receiver;
    String basePath = receiver.campaignBasePath;
    if (basePath == null) {
      h_2.i("campaignBasePath");
      throw null;
    }
    h_2.c(basePath, "campaignBasePath");
    bridgeBuilder.campaignBasePath = basePath;
    Context builderContext = bridgeBuilder.context;
    if (builderContext != null && bridgeBuilder.nativeMediatedAsset != null) {
      Ad builderAd = bridgeBuilder.ad;
      if (builderAd != null && bridgeBuilder.templateListener != null && bridgeBuilder.partner != null) {
        Map<Integer, TemplateManagerBridge> bridges = TemplateManagerBridge.bridges;
        String sessionId = builderAd.sessionId;
        // Bridges are keyed by the hash of the session id, so a null session id maps to key 0 and
        // all ads without a session id share one bridge; two session ids with the same hash also
        // share one.
        TemplateManagerBridge bridge = bridges.get(sessionId != null ? sessionId.hashCode() : 0);
        // An existing bridge means the template for this session is already being prepared or is
        // done, so this processor only joins its listener list instead of starting a second
        // preparation.
        if (bridge != null) {
          StringBuilder q = StringUtils.newBuilder("TemplateManagerBridge already created for ");
          Ad k3 = bridgeBuilder.ad;
          StringUtils.appendAndLog(q, k3 != null ? k3.sessionId : null, "TMBridg");
          TemplateListener k4 = bridgeBuilder.templateListener;
          if (k4 == null) {
            h_2.g();
            throw null;
          }
          h_2.c(k4, "templateListener");
          List<TemplateListener> list = bridge.listeners.get(bridge.sessionId.hashCode());
          // If the bridge has no list for its session hash the listener is dropped silently and
          // this processor is never told the template outcome.
          if (list != null) {
            list.add(k4);
          }
        } else {
          StringBuilder q2 = StringUtils.newBuilder("TemplateManagerBridge newly created for ");
          Ad k5 = bridgeBuilder.ad;
          DebugLog.log("TMBridg", q2.append(k5 != null ? k5.sessionId : null).toString());
          bridge = new TemplateManagerBridge(bridgeBuilder);
          Map<Integer, TemplateManagerBridge> map3 = TemplateManagerBridge.bridges;
          Ad k6 = bridgeBuilder.ad;
          String newSessionId = k6 != null ? k6.sessionId : null;
          map3.put(newSessionId != null ? newSessionId.hashCode() : 0, bridge);
        }
        DebugLog.log("TMBridg", StringUtils.newBuilder("Preparing Template ").append(bridge.ad.sessionId)
            .append(" with state ").append(bridge.state).toString());
        // State ordinals are read positionally: 0 starts preparation, 2 reports success, 3 reports
        // failure, and any other state (such as one still processing) returns and leaves the
        // listener waiting for the running preparation.
        int ordinal = bridge.state.ordinal();
        if (ordinal != 0) {
          if (ordinal == 2) {
            List<TemplateListener> list2 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list2 != null) {
              for (TemplateListener listener : list2) {
                listener.onTemplatePrepared();
              }
            }
            // Listeners are cleared after being notified so a later state report on the same
            // bridge cannot call them a second time.
            List<TemplateListener> list3 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list3 != null) {
              list3.clear();
            }
          } else if (ordinal == 3) {
            List<TemplateListener> list4 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list4 != null) {
              for (TemplateListener listener : list4) {
                listener.onTemplateFailed("");
              }
            }
            List<TemplateListener> list5 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list5 != null) {
              list5.clear();
            }
          } else {
            return;
          }
          // Once a final state has been reported the bridge is dropped from the shared map, so the
          // next ad with the same session id hash builds a new bridge and prepares the template
          // again.
          TemplateManagerBridge.bridges.remove(Integer.valueOf(bridge.sessionId.hashCode()));
        } else {
          // The state is set before any download starts so that a processor joining during the
          // download sees a non-zero ordinal and waits rather than starting again.
          bridge.state = TemplateManagerBridge.State.PROCESSING;
          TemplateMeta meta = bridge.ad.templateMeta;
          String version = meta.getVersion();
          // Only the version strings "v1" and "v2" are handled; any other value falls through to
          // the failure report below. A null version makes the string switch throw.
          switch (version) {
            case "v1": {
              DebugLog.log("TMBridg",
                  StringUtils.newBuilder("Preparing V1 template for ").append(bridge.ad.sessionId).toString());
              // The cached template file name is a hash of the template url joined with the
              // session id, so the same template used by two sessions is stored as two files.
              String filePath = bridge.campaignBasePath + File.separator
                  + HashUtils.hash(meta.url + bridge.ad.sessionId) + ".png";
              if (filePath == null) {
                h_2.h("<set-?>");
                throw null;
              }
              meta.filePath = filePath;
              TemplateManager.Builder aVar2 = new TemplateManager.Builder(bridge.context);
              aVar2.listener = bridge;
              aVar2.assetInterface = bridge;
              k_2[] pairs = {new k_2<>(filePath, meta.url)};
              // The map is sized for the single url-to-path pair placed in it.
              HashMap map = new HashMap<>(v81.R2(1));
              a.v.f_2.y(map, pairs);
              aVar2.unitPathMap = map;
              NativeAdAsset nativeAdAsset = bridge.nativeAdAsset;
              if (nativeAdAsset == null) {
                h_2.h("nativeAdAsset");
                throw null;
              }
              aVar2.nativeAdAsset = nativeAdAsset;
              aVar2.callback = bridge.new TemplateCallback();
              TemplateManager manager;
              // The manager is only built when both the listener and the path map are set;
              // otherwise it is null and the check below throws.
              if (aVar2.listener != null && aVar2.unitPathMap != null) {
                manager = new TemplateManager(aVar2, null);
              } else {
                DebugLog.log("TemMngr", "[ERROR] Need all the objects to create the Object");
                manager = null;
              }
              if (manager == null) {
                h_2.g();
                throw null;
              }
              DebugLog.log("TemMngr", "Downloading template json");
              HashMap<String, String> unitPathMap = manager.unitPathMap;
              if (unitPathMap == null) {
                h_2.g();
                throw null;
              }
              Collection<String> values2 = unitPathMap.values();
              h_2.b(values2, "unitPathMap!!.values");
              // The path map values are the template urls, so this list holds exactly the one url
              // from the pair above.
              List list9 = a.v.f_2.H(values2);
              manager.assetInterface.download(list9, TemplateManager.DOWNLOAD_PRIORITY,
                  new TemplateAssetCallback(manager, list9));
              return;
            }
            case "v2": {
              StringUtils.appendAndLog(StringUtils.newBuilder("Preparing V2 template for "),
                  bridge.ad.sessionId, "TMBridg");
              MediationType type = MediationUtils.toMediationType(bridge.partner);
              Context bridgeContext = bridge.context;
              if (bridgeContext == null) {
                h_2.h("context");
                throw null;
              }
              if (bridge.nativeAdAsset == null) {
                h_2.h("nativeAdAsset");
                throw null;
              }
              TemplateManagerBridge.TemplateCallback templateCallback = bridge.new TemplateCallback();
              String templateUrl = bridge.ad.templateMeta.url;
              if (templateUrl == null) {
                h_2.h("templateUrl");
                throw null;
              }
              if (type == null) {
                h_2.h("mediationType");
                throw null;
              }
              if (MystiqueV2.COMPANION == null) {
                throw null;
              }
              MystiqueV2.Holder holder = MystiqueV2.Holder.INSTANCE;
              MystiqueV2 mystique = MystiqueV2.Holder.mystique;
              // Configures the shared MystiqueV2 instance for this template
              synchronized (mystique) {
                mystique.context = bridgeContext;
                mystique.assetInterface = bridge;
                mystique.templateUrl = templateUrl;
                mystique.listener = templateCallback;
                StringBuilder initLog = new StringBuilder().append("Initialised Mystiquev2 for ");
                String configuredUrl = mystique.templateUrl;
                if (configuredUrl == null) {
                  h_2.i("templateUrl");
                  throw null;
                }
                DebugLog.log("MystqV2", initLog.append(configuredUrl).toString());
              }
              if (MystiqueV2.COMPANION == null) {
                throw null;
              }
              MystiqueV2.Holder preparerHolder = MystiqueV2.Holder.INSTANCE;
              MystiqueV2 preparer = MystiqueV2.Holder.mystique;
              // The instance is read again and locked a second time, so between the two locks
              // another bridge can replace the url and listener, and this step then prepares that
              // other bridge's template.
              if (preparer != null) {
                synchronized (preparer) {
                  String url = preparer.templateUrl;
                  if (url == null) {
                    h_2.i("templateUrl");
                    throw null;
                  }
                  DebugLog.log("MystqV2", "Preparing template assets for " + url);
                  // An empty template url is not an error: the listener is told the template is
                  // ready at once and default templates are used.
                  if (url.length() == 0) {
                    DebugLog.log("MystqV2", "Url is empty. Will use default templates");
                    TemplateListener listener = preparer.listener;
                    if (listener != null) {
                      listener.onTemplatePrepared();
                    }
                  } else {
                    AssetInterface bVar = preparer.assetInterface;
                    if (bVar == null) {
                      h_2.i("assetInterface");
                      throw null;
                    }
                    bVar.download(v81.J2(url), MystiqueV2.DOWNLOAD_PRIORITY, new MystiqueAssetCallback(preparer, url));
                  }
                  // Preparation ends here whether the download was started or skipped; the outcome
                  // reaches the listeners later through the template callback.
                  return;
                }
              }
              // This is reached only when the shared instance is null, and every waiting listener
              // is then told that preparation failed.
              List<TemplateListener> list6 = bridge.listeners.get(bridge.sessionId.hashCode());
              if (list6 != null) {
                for (TemplateListener listener : list6) {
                  DebugLog.log("TMBridg",
                      StringUtils.newBuilder("Template prep failed :null: ").append(bridge.ad.sessionId).toString());
                  listener.onTemplateFailed("MystiqueV2 Builder returned null");
                }
              }
              return;
            }
            default:
              break;
          }
          // An unknown template version fails every listener; the bridge stays in the map in
          // processing state.
          List<TemplateListener> list7 = bridge.listeners.get(bridge.sessionId.hashCode());
          if (list7 != null) {
            for (TemplateListener listener : list7) {
              DebugLog.log("TMBridg", StringUtils.newBuilder("Template prep failed ").append(bridge.ad.sessionId).toString());
              listener.onTemplateFailed("Template version received is invalid");
            }
          }
        }
        return;
      }
    }
    // Reached when the context, asset, ad, listener or partner is missing, so no bridge can be
    // built.
    TemplateManagerBridge.companion();
    DebugLog.log("TMBridg", "Need all the objects to construct the object");
    throw new ObjectCreationException(null, 1, null);
  }

  @Override
  public void onMediationFailed(String str) {
    if (str == null) {
      h_2.h("errorCodes");
      throw null;
    }
    reportFailure(str);
  }

  @Override
  public void onTemplatePrepared() {
    Ad current = this.ad;
    if (current == null) {
      h_2.i("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", StringUtils.newBuilder("Ad processed: ").append(current.sessionId).toString());
    String campaignId = current.campaignId;
    // Missing ids are replaced with fixed markers so the availability signal is always sent with
    // non-null ids.
    String campaign = campaignId == null ? "null_campaign_id" : campaignId;
    String sessionId = current.sessionId;
    String str = sessionId == null ? "null_session_id" : sessionId;
    // The success signal is sent before the success callback runs, so it goes out even if the
    // callback throws.
    AdAvailableSignal signal = new AdAvailableSignal(0L, str, null, null, campaign, 13, null);
    new AdAvailableRequest(signal).send();
    a.z.b.l_2<? super Ad, s> adVar = this.successCallback;
    if (adVar == null) {
      h_2.i("success");
      throw null;
    }
    adVar.f(current);
  }

  @Override
  public void onTemplateFailed(String str) {
    if (str == null) {
      h_2.h("error");
      throw null;
    }
    reportFailure(str);
  }

  @Override
  public void onNativeAdLoaded(NativeMediatedAsset nativeMediatedAsset) {
    if (nativeMediatedAsset == null) {
      h_2.h("nativeMediatedAsset");
      throw null;
    }
    downloadNativeAssets(nativeMediatedAsset);
  }

  public final void startMediation() {
    Ad current = this.ad;
    if (current == null) {
      h_2.i("ad");
      throw null;
    }
    Partner partner = current.partner;
    CharSequence str = null;
    if (partner != null) {
      str = partner.placementId;
    }
    // An ad without a partner or with a blank placement id is failed at once, and no loader is
    // built or registered.
    if (str == null || str.length() == 0) {
      reportFailure("Placment id is either empty or null");
      return;
    }
    MediatedAdLoader.Builder mediatedAdLoaderConfig = new MediatedAdLoader.Builder(this.context);
    Ad configAd = this.ad;
    if (configAd == null) {
      h_2.i("ad");
      throw null;
    }
    mediatedAdLoaderConfig.ad = configAd;
    Partner adDetails = configAd.partner;
    // When the partner is null the builder partner stays unset and the check below throws.
    if (adDetails != null) {
      mediatedAdLoaderConfig.partner = adDetails;
    }
    AppConfig config = this.appConfig;
    h_2.c(config, "appConfig");
    mediatedAdLoaderConfig.appConfig = config;
    mediatedAdLoaderConfig.refreshInterval = config.refreshInterval;
    AppConfig companion = AppConfig.COMPANION;
    String basePath = AppConfig.basePath;
    h_2.c(basePath, "basePath");
    mediatedAdLoaderConfig.basePath = basePath;
    AdImageResolver resolver = this.assetManager;
    h_2.c(resolver, "assetManager");
    mediatedAdLoaderConfig.assetManager = resolver;
    mediatedAdLoaderConfig.mediationListener = this;
    MediatedAdsEventListener eventListener = this.mediatedAdsListener;
    h_2.c(eventListener, "mediatedAdsEventListener");
    mediatedAdLoaderConfig.mediatedAdsEventListener = eventListener;
    UnitConfig config2 = this.unitConfig;
    h_2.c(config2, "unitConfig");
    mediatedAdLoaderConfig.unitConfig = config2;
    if (mediatedAdLoaderConfig.partner == null || mediatedAdLoaderConfig.mediationListener == null
        || mediatedAdLoaderConfig.mediatedAdsEventListener == null) {
      DebugLog.log("MedBase", "[ERROR] Need all the objects to create the MediationBase");
      throw new ObjectCreationException(null, 1, null);
    }
    MediatedAdLoader loaderCompanion = MediatedAdLoader.COMPANION;
    HashMap<Integer, MediatedAdLoader> loaders = MediatedAdLoader.loaders;
    MediatedAdLoader loaderCompanion2 = MediatedAdLoader.COMPANION;
    Ad builderAd = mediatedAdLoaderConfig.ad;
    if (builderAd == null) {
      h_2.i("ad");
      throw null;
    }
    // Loaders are shared per key taken from the ad, so a second processor for the same key
    // attaches to the running loader and does not build a new one.
    MediatedAdLoader c_4 = loaders.get(MediatedAdLoader.keyFor(builderAd));
    if (c_4 != null) {
      StringBuilder builder = StringUtils.newBuilder("MediationBase already created for ");
      Ad existingAd = mediatedAdLoaderConfig.ad;
      if (existingAd == null) {
        h_2.i("ad");
        throw null;
      }
      StringUtils.appendAndLog(builder, existingAd.sessionId, "MedBase");
      MediationListener listener = mediatedAdLoaderConfig.mediationListener;
      if (listener == null) {
        h_2.i("mediationListener");
        throw null;
      }
      CopyOnWriteArrayList currentListeners = c_4.listeners;
      // A new list is built and swapped in, so a listener iteration already running in the loader
      // keeps its old snapshot and does not see this listener.
      CopyOnWriteArrayList list = new CopyOnWriteArrayList<>(currentListeners);
      list.add(listener);
      c_4.listeners = list;
    } else {
      Partner configPartner = mediatedAdLoaderConfig.partner;
      if (configPartner == null) {
        h_2.i("partner");
        throw null;
      }
      String partnerName = configPartner.name;
      // The partner name picks the loader type; an unknown name leaves the loader null, so nothing
      // is loaded or registered and this processor never gets a callback.
      if (h_2.a(partnerName, PartnerKey.ADMOB.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        c_4 = new AdMobNativeAdLoader(mediatedAdLoaderConfig, helper);
      } else if (h_2.a(partnerName, PartnerKey.MOPUB.value)) {
        c_4 = new MoPubAdLoader(mediatedAdLoaderConfig);
      } else if (h_2.a(partnerName, PartnerKey.FACEBOOK.value)) {
        c_4 = new FacebookNativeAdLoader(mediatedAdLoaderConfig);
      } else if (h_2.a(partnerName, PartnerKey.ADMOB_BANNER.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        c_4 = new AdMobBannerAdLoader(mediatedAdLoaderConfig, helper);
      } else if (h_2.a(partnerName, PartnerKey.ADMOB_INTERSTITIAL.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        c_4 = new AdMobInterstitialAdLoader(mediatedAdLoaderConfig, helper);
      } else {
        c_4 = null;
      }
      MediatedAdLoader loaderCompanion3 = MediatedAdLoader.COMPANION;
      Ad keyAd = mediatedAdLoaderConfig.ad;
      if (keyAd == null) {
        h_2.i("ad");
        throw null;
      }
      int key = MediatedAdLoader.keyFor(keyAd);
      StringBuilder builder = StringUtils.newBuilder("MediationBase newly created: ");
      Ad createdAd = mediatedAdLoaderConfig.ad;
      if (createdAd == null) {
        h_2.i("ad");
        throw null;
      }
      DebugLog.log("MedBase", builder.append(createdAd.sessionId).append(' ').append(key).toString());
      // Only a real loader is stored, so an unknown partner is tried again on the next call.
      if (c_4 != null) {
        MediatedAdLoader loaderCompanion4 = MediatedAdLoader.COMPANION;
        MediatedAdLoader.loaders.put(key, c_4);
      }
    }
    if (c_4 != null) {
      // Load is called whether the loader was just built or already existed, so a shared loader is
      // asked to load once for every processor that joins it.
      c_4.load();
    }
    AdProviderImpl cVar = this.mediationRegistry;
    Ad fVar = this.ad;
    if (fVar == null) {
      h_2.i("ad");
      throw null;
    }
    if (cVar == null) {
      throw null;
    }
    if (c_4 != null) {
      ConcurrentHashMap<String, MediatedAdLoader> fVar2 = cVar.mediationBases;
      String sessionId = fVar.sessionId;
      // The first loader stored for a session id wins; a null session id is stored under the
      // empty-string key.
      fVar2.putIfAbsent(sessionId == null ? "" : sessionId, c_4);
    }
  }

  public final void downloadNativeAssets(NativeMediatedAsset assets) {
    StringBuilder builder = StringUtils.newBuilder("Downloading native assets for ");
    Ad current = this.ad;
    if (current == null) {
      h_2.i("ad");
      throw null;
    }
    StringUtils.appendAndLog(builder, current.sessionId, "AdProcessor");
    if (assets == null) {
      throw null;
    }
    ArrayList<String> arrayList = new ArrayList<>();
    String iconUrl = assets.iconUrl;
    // Only non-empty urls are added, in the order icon, image, banner; the list may be empty when
    // the asset has none of them.
    if (!(iconUrl == null || iconUrl.length() == 0)) {
      String icon = assets.iconUrl;
      if (icon == null) {
        h_2.g();
        throw null;
      }
      arrayList.add(icon);
    }
    String imageUrl = assets.imageUrl;
    if (!(imageUrl == null || imageUrl.length() == 0)) {
      String image = assets.imageUrl;
      if (image == null) {
        h_2.g();
        throw null;
      }
      arrayList.add(image);
    }
    String bannerUrl = assets.bannerUrl;
    if (!(bannerUrl == null || bannerUrl.length() == 0)) {
      String banner = assets.bannerUrl;
      if (banner == null) {
        h_2.g();
        throw null;
      }
      arrayList.add(banner);
    }
    AppConfig appConfigCompanion = AppConfig.COMPANION;
    String campaignPath = AppConfig.basePath;
    ImageRequest.Priority priority = ImageRequest.Priority.IMMEDIATE;
    // Assets are cached under the app-wide base path with immediate priority, not under this
    // processor's campaign base path.
    CacheRequest cacheRequest = new CacheRequest(arrayList, campaignPath, priority);

    AdImageResolver.cache(assetManager, cacheRequest, new AdImageResolver.CacheListener() {
      @Override
      public void onResult(CacheResult bVar) {
        String message;
        if (bVar.status == CacheStatus.SUCCESS) {
          StringBuilder success = StringUtils.newBuilder("Asset cache success ");
          Ad k = AdProcessor.this.ad;
          if (k == null) {
            h_2.i("ad");
            throw null;
          }
          message = success.append(k.sessionId).toString();
        } else {
          StringBuilder c3 = StringUtils.newBuilder("Asset cache failed: ").append(bVar.error).append(' ');
          Ad k = AdProcessor.this.ad;
          if (k == null) {
            h_2.i("ad");
            throw null;
          }
          message = c3.append(k.sessionId).toString();
        }
        DebugLog.log("AdProcessor", message);
        // Template preparation runs whatever the cache result, so a failed asset cache is only
        // logged and does not fail the ad.
        processNativeAds(AdProcessor.this, assets);
      }
    }, null, 4);
  }

  public final void reportFailure(String errorMessage) {
    String str = errorMessage;
    // An empty message is reported in the signal as "Campaign Unavailable", but the failure
    // callback still gets the original empty message.
    String reason = str.length() == 0 ? "Campaign Unavailable" : str;
    StringBuilder builder = StringUtils.newBuilder("[ERROR] ");
    Ad current = this.ad;
    if (current == null) {
      h_2.i("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", builder.append(current.sessionId).append(" Ad processing error: ").append(errorMessage).toString());

    Ad campaignAd = this.ad;
    if (campaignAd == null) {
      h_2.i("ad");
      throw null;
    }
    String campaignId = campaignAd.campaignId;
    String fallback = "null";
    // Missing ids become the text "null" so the invalid-ad signal always carries values; the
    // success path uses different markers.
    String campaign = campaignId != null ? campaignId : "null";
    Ad sessionAd = this.ad;
    if (sessionAd == null) {
      h_2.i("ad");
      throw null;
    }
    String sessionId = sessionAd.sessionId;
    String session = sessionId != null ? sessionId : fallback;
    AdInvalidSignal adInvalidSignal = new AdInvalidSignal(0L, session, null, null, campaign, reason, 13, null);

    // The failure signal is sent before the failure callback, so it goes out even if the callback
    // throws.
    new AdInvalidRequest(adInvalidSignal, null).send();
    a.z.b.l_2<? super String, s> lVar = failureCallback;
    if (lVar == null) {
      h_2.i("failure");
      throw null;
    }
    lVar.f(errorMessage);
  }

  /**
   * Collects the constructor's inputs; only the context is checked when the builder is made, and
   * the rest are checked when the processor is built.
   */
  public static final class Builder {
    public final Context context;
    public AppConfig appConfig;
    public MediationConfig mediationConfig;
    public AdImageResolver assetManager;
    public MediatedAdsEventListener mediatedAdsListener;
    public UnitConfig unitConfig;

    public Builder(Context context) {
      if (context == null) {
        h_2.h("context");
        throw null;
      }
      this.context = context;
    }

  }
}
