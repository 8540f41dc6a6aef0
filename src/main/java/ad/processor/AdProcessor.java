/*
 * Drives one ad from fetch to ready. prepareCreative stores the ad, its campaign path and two
 * callbacks, then startMediation finds or builds a partner loader for the ad and registers this
 * processor as its listener. When the loader delivers a native ad, its images are cached. Whatever
 * the cache result, processNativeAds then attaches to or creates a per-session
 * TemplateManagerBridge that prepares a v1 or v2 template. Outcomes return through
 * onTemplatePrepared, onTemplateFailed and onMediationFailed, which send an available or invalid
 * signal and call the stored success or failure callback. Loaders, bridges and the MystiqueV2
 * instance sit in static state shared by all processors, so prepareCreative must run before any
 * callback reads the ad.
 */
package ad.processor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import ad.MediationConfig;
import sdk.ads.engine.mediation.MediatedAdLoader;
import app.ads.core.mediation.MediationTypeResolver;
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

import kotlin.collections.CollectionsKt;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.core.signals.AdAvailableSignal;
import com.greedygame.core.signals.AdInvalidSignal;
import com.greedygame.mystique2.models.MediationType;

import app.util.AssetInterface;
import app.util.BuildInfoException;
import commons.core.TemplateListener;
import app.image.palette.PreloadRequest;
import app.image.palette.PreloadResult;
import app.image.palette.PreloadStatus;
import app.image.palette.AdTemplateConfig;
import sdk.base.commons.utils.DebugLog;
import commons.core.utils.HashUtils;
import app.image.loader.ImageRequest;
import commons.mystique.MystiqueAssetCallback;
import commons.mystique.MystiqueV2;
import commons.template.TemplateAssetCallback;
import commons.template.TemplateManager;

import kotlin.collections.MapsKt;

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

  /**
   * Process-wide registry of loaders by session id; startMediation adds this ad's loader with
   * putIfAbsent, so an entry already present for the session is kept.
   */
  public final AdProviderImpl mediationRegistry;
  public final AppConfig appConfig;
  public final UnitConfig unitConfig;
  public final Context context;
  /**
   * Set only by prepareCreative; every read checks it and throws an uninitialized-property
   * exception while it is still null, so no method that reads it may run first.
   */
  public Ad ad;
  /**
   * Invoked with the ready ad from onTemplatePrepared after the available signal has been sent.
   */
  public kotlin.jvm.functions.Function1<? super Ad, Unit> successCallback;
  /**
   * Receives the error message exactly as reportFailure got it, which may be empty even though the
   * sent signal then carries a substituted reason.
   */
  public kotlin.jvm.functions.Function1<? super String, Unit> failureCallback;
  /**
   * Handed to the template bridge as its template name; v1 template files are written beneath this
   * directory.
   */
  public String campaignBasePath;
  /**
   * Image cache used here to preload native assets and also passed on to the template bridge and
   * to the loader config.
   */
  public AdImageResolver assetManager;
  /**
   * Event listener handed to every loader config this processor builds; the loader config check
   * refuses a null one.
   */
  public MediatedAdsEventListener mediatedAdsListener;

  /**
   * The purpose of this constructor is to receive the {@link Builder} and initialize all
   * of its parameters into the local ones. A missing required value throws.
   *
   * @param builder Receives the instance of {@link AdProcessor.Builder} to build the object
   * from.
   */
  public AdProcessor(Builder builder) {
    // The registry is the shared singleton rather than a builder value, and context is copied
    // without a check because the Builder constructor already rejects null.
    AdProviderImpl i = AdProviderImpl.COMPANION;
    mediationRegistry = AdProviderImpl.INSTANCE;
    context = builder.context;

    // Without configure, appConfig, mediationConfig and assetManager are all null, so build()
    // fails at this first check.
    AppConfig config = builder.appConfig;
    if (config == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    appConfig = config;

    if (builder.mediationConfig == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    AdImageResolver resolver = builder.assetManager;
    if (resolver == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    assetManager = resolver;
    // withListener and forUnit are both required; leaving either out makes build() throw a
    // NullPointerException here.
    MediatedAdsEventListener listener = builder.mediatedAdsListener;
    if (listener == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    mediatedAdsListener = listener;
    UnitConfig config2 = builder.unitConfig;
    if (config2 == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    unitConfig = config2;
  }

  /**
   * Prepares the template of the processed ad through one shared {@link TemplateManagerBridge}
   * per ad session.
   */
  public static final void processNativeAds(AdProcessor receiver, NativeMediatedAsset asset) {
    // A null receiver throws before anything is logged; the asset is not checked, and its hashCode
    // call below needs it to be non-null.
    if (receiver == null) {
      throw null;
    }
    StringBuilder builder = new StringBuilder("Processing Native Ads hashcode: ")
        .append(asset.hashCode()).append(' ');
    Ad k = receiver.ad;
    if (k == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", builder.append(k.sessionId).toString());
    // The bridge builder gets the image cache as asset bridge, the ad and its partner, the loaded
    // native asset, this processor as template listener and the campaign path as template name.
    TemplateManagerBridge.Builder bridgeBuilder = new TemplateManagerBridge.Builder(receiver.context);
    AdImageResolver resolver = receiver.assetManager;
    Intrinsics.checkParameterIsNotNull(resolver, "assetManager");
    bridgeBuilder.bridge = resolver;
    Ad processedAd = receiver.ad;
    if (processedAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    Intrinsics.checkParameterIsNotNull(processedAd, "ad");
    bridgeBuilder.ad = processedAd;
    bridgeBuilder.partner = processedAd.partner;
    bridgeBuilder.nativeMediatedAsset = asset;
    bridgeBuilder.templateListener = receiver;
    String basePath = receiver.campaignBasePath;
    if (basePath == null) {
      Intrinsics.throwUninitializedPropertyAccessException("campaignBasePath");
      throw null;
    }
    Intrinsics.checkParameterIsNotNull(basePath, "campaignBasePath");
    bridgeBuilder.templateName = basePath;
    Context builderContext = bridgeBuilder.context;
    // Context, asset, ad, listener and partner must all be set; an ad with a null partner, for
    // example, skips straight to the BuildInfoException at the end.
    if (builderContext != null && bridgeBuilder.nativeMediatedAsset != null) {
      Ad builderAd = bridgeBuilder.ad;
      if (builderAd != null && bridgeBuilder.templateListener != null && bridgeBuilder.partner != null) {
        Map<Integer, TemplateManagerBridge> bridges = TemplateManagerBridge.bridges;
        String sessionId = builderAd.sessionId;
        // Bridges are keyed by the session id's hashCode, with 0 for a null session id, so every
        // processor of one session reaches the same bridge.
        TemplateManagerBridge bridge = bridges.get(sessionId != null ? sessionId.hashCode() : 0);
        if (bridge != null) {
          StringBuilder q = new StringBuilder("TemplateManagerBridge already created for ");
          Ad k3 = bridgeBuilder.ad;
          DebugLog.log("TMBridg", q.append(k3 != null ? k3.sessionId : null).toString());
          TemplateListener templateListener = bridgeBuilder.templateListener;
          if (templateListener == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          Intrinsics.checkParameterIsNotNull(templateListener, "templateListener");
          List<TemplateListener> list = bridge.listeners.get(bridge.sessionId.hashCode());
          // The bridge registered its list under its session hash when it was built, so the
          // listener joins it and is told the template outcome.
          if (list != null) {
            list.add(templateListener);
          }
        } else {
          // The new bridge is stored under the same key before preparation starts, so a later
          // processor of the session finds it while the template is still being prepared.
          StringBuilder q2 = new StringBuilder("TemplateManagerBridge newly created for ");
          Ad k5 = bridgeBuilder.ad;
          DebugLog.log("TMBridg", q2.append(k5 != null ? k5.sessionId : null).toString());
          bridge = new TemplateManagerBridge(bridgeBuilder);
          Map<Integer, TemplateManagerBridge> map3 = TemplateManagerBridge.bridges;
          Ad k6 = bridgeBuilder.ad;
          String newSessionId = k6 != null ? k6.sessionId : null;
          map3.put(newSessionId != null ? newSessionId.hashCode() : 0, bridge);
        }
        DebugLog.log("TMBridg", new StringBuilder("Preparing Template ").append(bridge.ad.sessionId)
            .append(" with state ").append(bridge.state).toString());
        // The state's ordinal picks the step: 0 starts preparation, 2 replays a prepared outcome
        // and 3 a failed one to every listener, then clears the list and drops the bridge. Any
        // other ordinal just returns, leaving the listener added above in the list.
        int ordinal = bridge.state.ordinal();
        if (ordinal != 0) {
          if (ordinal == 2) {
            List<TemplateListener> list2 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list2 != null) {
              for (TemplateListener listener : list2) {
                listener.onTemplatePrepared();
              }
            }
            // The list is emptied before the bridge leaves the map, so the listeners notified here
            // are not notified again from it.
            List<TemplateListener> list3 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list3 != null) {
              list3.clear();
            }
          } else if (ordinal == 3) {
            List<TemplateListener> list4 = bridge.listeners.get(bridge.sessionId.hashCode());
            if (list4 != null) {
              for (TemplateListener listener : list4) {
                // The failure is replayed with an empty message; reportFailure then logs and
                // forwards "" while its invalid signal carries "Campaign Unavailable".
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
          // With the finished bridge removed, the next processNativeAds call for this session
          // builds a new bridge and prepares the template again.
          TemplateManagerBridge.bridges.remove(Integer.valueOf(bridge.sessionId.hashCode()));
        } else {
          // PROCESSING is set before the version is inspected, so the bridge keeps this state even
          // when the version below is rejected.
          bridge.state = TemplateManagerBridge.State.PROCESSING;
          TemplateMeta meta = bridge.ad.templateMeta;
          String version = meta.getVersion();
          // Only "v1" and "v2" have a path; any other value breaks out to the invalid-version
          // failure, and a null version throws from the switch itself.
          switch (version) {
            case "v1": {
              DebugLog.log("TMBridg",
                  new StringBuilder("Preparing V1 template for ").append(bridge.ad.sessionId).toString());
              // The v1 file is named by a hash of template URL plus session id, e.g. template name
              // "/c" and hash "ab12" give "/c/ab12.png", so each session gets its own file for the
              // same template URL.
              String filePath = bridge.templateName + File.separator
                  + HashUtils.hash(meta.url + bridge.ad.sessionId) + ".png";
              if (filePath == null) {
                Intrinsics.checkNotNullParameter(filePath, "<set-?>");
                throw null;
              }
              // The path is written back onto the ad's template meta, so any other holder of this
              // ad sees it too.
              meta.filePath = filePath;
              TemplateManager.Builder managerBuilder = new TemplateManager.Builder(bridge.context);
              managerBuilder.listener = bridge;
              managerBuilder.assetInterface = bridge;
              // A single-entry map from the local file path to the template URL tells the manager
              // where its one download goes.
              Pair[] pairs = {new Pair<>(filePath, meta.url)};
              HashMap map = new HashMap<>(MapsKt.mapCapacity(1));
              MapsKt.putAll(map, pairs);
              managerBuilder.unitPathMap = map;
              AdTemplateConfig nativeAdAsset = bridge.renderer;
              if (nativeAdAsset == null) {
                Intrinsics.checkNotNullParameter(nativeAdAsset, "nativeAdAsset");
                throw null;
              }
              managerBuilder.nativeAdAsset = nativeAdAsset;
              managerBuilder.callback = bridge.new TemplateCallback();
              TemplateManager manager;
              // Listener and path map were both set just above; without them no manager is built
              // and the null check below throws.
              if (managerBuilder.listener != null && managerBuilder.unitPathMap != null) {
                manager = new TemplateManager(managerBuilder, null);
              } else {
                DebugLog.log("TemMngr", "[ERROR] Need all the objects to create the Object");
                manager = null;
              }
              if (manager == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              DebugLog.log("TemMngr", "Downloading template json");
              HashMap<String, String> unitPathMap = manager.unitPathMap;
              if (unitPathMap == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              // Only the map's URLs are downloaded, at the manager's download priority, and
              // TemplateAssetCallback receives the manager and that same list.
              Collection<String> values2 = unitPathMap.values();
              Intrinsics.checkExpressionValueIsNotNull(values2, "unitPathMap!!.values");
              List list9 = CollectionsKt.toList(values2);
              manager.assetInterface.download(list9, TemplateManager.DOWNLOAD_PRIORITY,
                  new TemplateAssetCallback(manager, list9));
              return;
            }
            case "v2": {
              DebugLog.log("TMBridg", new StringBuilder("Preparing V2 template for ")
                  .append(bridge.ad.sessionId).toString());
              // The mediation type is resolved from the bridge's partner; a partner that resolves
              // to null fails the null check below.
              MediationType type = MediationTypeResolver.resolve(bridge.partner);
              Context bridgeContext = bridge.context;
              if (bridgeContext == null) {
                Intrinsics.checkNotNullParameter(bridgeContext, "context");
                throw null;
              }
              if (bridge.renderer == null) {
                Intrinsics.checkNotNullParameter(bridge.renderer, "nativeAdAsset");
                throw null;
              }
              TemplateManagerBridge.TemplateCallback templateCallback = bridge.new TemplateCallback();
              String templateUrl = bridge.ad.templateMeta.url;
              if (templateUrl == null) {
                Intrinsics.checkNotNullParameter(templateUrl, "templateUrl");
                throw null;
              }
              if (type == null) {
                Intrinsics.checkNotNullParameter(type, "mediationType");
                throw null;
              }
              if (MystiqueV2.COMPANION == null) {
                throw null;
              }
              // Every v2 bridge works through this one static instance, so its context, asset
              // interface, URL and listener are overwritten for each template.
              MystiqueV2.Holder holder = MystiqueV2.Holder.INSTANCE;
              MystiqueV2 mystique = MystiqueV2.Holder.mystique;
              // Configures the shared MystiqueV2 instance for this template and keeps it locked until
              // that template's preparation has started, so no other bridge can configure it between.
              synchronized (mystique) {
                mystique.context = bridgeContext;
                mystique.assetInterface = bridge;
                mystique.templateUrl = templateUrl;
                mystique.listener = templateCallback;
                StringBuilder initLog = new StringBuilder().append("Initialised Mystiquev2 for ");
                String configuredUrl = mystique.templateUrl;
                if (configuredUrl == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("templateUrl");
                  throw null;
                }
                DebugLog.log("MystqV2", initLog.append(configuredUrl).toString());
                if (MystiqueV2.COMPANION == null) {
                  throw null;
                }
                MystiqueV2.Holder preparerHolder = MystiqueV2.Holder.INSTANCE;
                MystiqueV2 preparer = MystiqueV2.Holder.mystique;
                // The instance is read again and locked a second time; the first lock is still held,
                // so this is the url and listener configured above.
                if (preparer != null) {
                  synchronized (preparer) {
                    String url = preparer.templateUrl;
                    if (url == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("templateUrl");
                      throw null;
                    }
                    DebugLog.log("MystqV2", "Preparing template assets for " + url);
                    // An empty template URL counts as success at once: with url "", the listener
                    // hears onTemplatePrepared and no download is made.
                    if (url.length() == 0) {
                      DebugLog.log("MystqV2", "Url is empty. Will use default templates");
                      TemplateListener listener = preparer.listener;
                      if (listener != null) {
                        listener.onTemplatePrepared();
                      }
                    } else {
                      AssetInterface assetInterface = preparer.assetInterface;
                      if (assetInterface == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("assetInterface");
                        throw null;
                      }
                      // Otherwise the single template URL is downloaded at the MystiqueV2
                      // priority, and MystiqueAssetCallback receives the preparer and that URL.
                      assetInterface.download(CollectionsKt.listOf(url), MystiqueV2.DOWNLOAD_PRIORITY, new MystiqueAssetCallback(preparer, url));
                    }
                    // Returning inside both blocks releases both locks; the failure loop below
                    // runs only when the second read of the instance gives null.
                    return;
                  }
                }
              }
              List<TemplateListener> list6 = bridge.listeners.get(bridge.sessionId.hashCode());
              if (list6 != null) {
                for (TemplateListener listener : list6) {
                  DebugLog.log("TMBridg",
                      new StringBuilder("Template prep failed :null: ").append(bridge.ad.sessionId).toString());
                  listener.onTemplateFailed("MystiqueV2 Builder returned null");
                }
              }
              return;
            }
            default:
              break;
          }
          // Reached only for unknown versions; every listener gets the invalid-version failure,
          // and the bridge stays in the map with state PROCESSING.
          List<TemplateListener> list7 = bridge.listeners.get(bridge.sessionId.hashCode());
          if (list7 != null) {
            for (TemplateListener listener : list7) {
              DebugLog.log("TMBridg", new StringBuilder("Template prep failed ").append(bridge.ad.sessionId).toString());
              listener.onTemplateFailed("Template version received is invalid");
            }
          }
        }
        return;
      }
    }
    // Reached when any required bridge input is missing; within this class the exception goes to
    // the cache result handler in downloadNativeAssets.
    TemplateManagerBridge.getTag();
    DebugLog.log("TMBridg", "Need all the objects to construct the object");
    throw new BuildInfoException();
  }

  /**
   * Loader failures go straight to reportFailure with the loader's error text.
   */
  @Override
  public void onMediationFailed(String str) {
    if (str == null) {
      Intrinsics.checkNotNullParameter(str, "errorCodes");
      throw null;
    }
    reportFailure(str);
  }

  /**
   * Sends an available signal, using "null_campaign_id" or "null_session_id" for missing ids, then
   * hands the ad to the success callback.
   */
  @Override
  public void onTemplatePrepared() {
    Ad current = this.ad;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", new StringBuilder("Ad processed: ").append(current.sessionId).toString());
    String campaignId = current.campaignId;
    String campaign = campaignId == null ? "null_campaign_id" : campaignId;
    String sessionId = current.sessionId;
    String str = sessionId == null ? "null_session_id" : sessionId;
    AdAvailableSignal signal = new AdAvailableSignal(0L, str, null, null, campaign, 13, null);
    new AdAvailableRequest(signal).send();
    kotlin.jvm.functions.Function1<? super Ad, Unit> adVar = this.successCallback;
    if (adVar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("success");
      throw null;
    }
    adVar.invoke(current);
  }

  /**
   * Template failures reach reportFailure with the bridge's message, which is empty when a stored
   * failure is replayed.
   */
  @Override
  public void onTemplateFailed(String str) {
    if (str == null) {
      Intrinsics.checkNotNullParameter(str, "error");
      throw null;
    }
    reportFailure(str);
  }

  /**
   * A loaded native ad starts asset caching, and the caching result in turn starts template
   * preparation.
   */
  @Override
  public void onNativeAdLoaded(NativeMediatedAsset nativeMediatedAsset) {
    if (nativeMediatedAsset == null) {
      Intrinsics.checkNotNullParameter(nativeMediatedAsset, "nativeMediatedAsset");
      throw null;
    }
    downloadNativeAssets(nativeMediatedAsset);
  }

  /**
   * An ad with no partner or an empty placement id is failed through reportFailure before any
   * loader config is built.
   */
  public final void startMediation() {
    Ad current = this.ad;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    Partner partner = current.partner;
    CharSequence str = null;
    if (partner != null) {
      str = partner.placementId;
    }
    if (str == null || str.length() == 0) {
      reportFailure("Placment id is either empty or null");
      return;
    }
    // The loader config takes this ad and partner, the app config and its refresh interval, the
    // global base path, the image cache, this processor, the event listener and the unit config.
    MediatedAdLoader.Builder mediatedAdLoaderConfig = new MediatedAdLoader.Builder(this.context);
    Ad configAd = this.ad;
    if (configAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    mediatedAdLoaderConfig.ad = configAd;
    Partner adDetails = configAd.partner;
    if (adDetails != null) {
      mediatedAdLoaderConfig.partner = adDetails;
    }
    AppConfig config = this.appConfig;
    Intrinsics.checkParameterIsNotNull(config, "appConfig");
    mediatedAdLoaderConfig.appConfig = config;
    mediatedAdLoaderConfig.refreshInterval = config.refreshInterval;
    AppConfig companion = AppConfig.COMPANION;
    String basePath = AppConfig.basePath;
    Intrinsics.checkParameterIsNotNull(basePath, "basePath");
    mediatedAdLoaderConfig.basePath = basePath;
    AdImageResolver resolver = this.assetManager;
    Intrinsics.checkParameterIsNotNull(resolver, "assetManager");
    mediatedAdLoaderConfig.assetManager = resolver;
    mediatedAdLoaderConfig.mediationListener = this;
    MediatedAdsEventListener eventListener = this.mediatedAdsListener;
    Intrinsics.checkParameterIsNotNull(eventListener, "mediatedAdsEventListener");
    mediatedAdLoaderConfig.mediatedAdsEventListener = eventListener;
    UnitConfig config2 = this.unitConfig;
    Intrinsics.checkParameterIsNotNull(config2, "unitConfig");
    mediatedAdLoaderConfig.unitConfig = config2;
    if (mediatedAdLoaderConfig.partner == null || mediatedAdLoaderConfig.mediationListener == null
        || mediatedAdLoaderConfig.mediatedAdsEventListener == null) {
      DebugLog.log("MedBase", "[ERROR] Need all the objects to create the MediationBase");
      throw new BuildInfoException();
    }
    MediatedAdLoader loaderCompanion = MediatedAdLoader.COMPANION;
    HashMap<Integer, MediatedAdLoader> loaders = MediatedAdLoader.loaders;
    MediatedAdLoader loaderCompanion2 = MediatedAdLoader.COMPANION;
    Ad builderAd = mediatedAdLoaderConfig.ad;
    if (builderAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    // Loaders are shared per keyFor(ad) value; when one already exists, this processor joins it as
    // a listener instead of building a second loader.
    MediatedAdLoader loader = loaders.get(MediatedAdLoader.keyFor(builderAd));
    if (loader != null) {
      StringBuilder builder = new StringBuilder("MediationBase already created for ");
      Ad existingAd = mediatedAdLoaderConfig.ad;
      if (existingAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ad");
        throw null;
      }
      DebugLog.log("MedBase", builder.append(existingAd.sessionId).toString());
      MediationListener listener = mediatedAdLoaderConfig.mediationListener;
      if (listener == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mediationListener");
        throw null;
      }
      // Existing listeners are kept: a new list holding them plus this processor is assigned to
      // the loader in place of the old one.
      CopyOnWriteArrayList currentListeners = loader.listeners;
      CopyOnWriteArrayList list = new CopyOnWriteArrayList<>(currentListeners);
      list.add(listener);
      loader.listeners = list;
    } else {
      Partner configPartner = mediatedAdLoaderConfig.partner;
      if (configPartner == null) {
        Intrinsics.throwUninitializedPropertyAccessException("partner");
        throw null;
      }
      // The partner name is compared with each PartnerKey value to pick the loader class, and
      // three of the five kinds also get the shared SDKHelper; a name matching none leaves the
      // loader null.
      String partnerName = configPartner.name;
      if (Intrinsics.areEqual(partnerName, PartnerKey.ADMOB.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        loader = new AdMobNativeAdLoader(mediatedAdLoaderConfig, helper);
      } else if (Intrinsics.areEqual(partnerName, PartnerKey.MOPUB.value)) {
        loader = new MoPubAdLoader(mediatedAdLoaderConfig);
      } else if (Intrinsics.areEqual(partnerName, PartnerKey.FACEBOOK.value)) {
        loader = new FacebookNativeAdLoader(mediatedAdLoaderConfig);
      } else if (Intrinsics.areEqual(partnerName, PartnerKey.ADMOB_BANNER.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        loader = new AdMobBannerAdLoader(mediatedAdLoaderConfig, helper);
      } else if (Intrinsics.areEqual(partnerName, PartnerKey.ADMOB_INTERSTITIAL.value)) {
        SDKHelper.Holder holder = SDKHelper.Holder.INSTANCE;
        SDKHelper helper = SDKHelper.Holder.helper;
        loader = new AdMobInterstitialAdLoader(mediatedAdLoaderConfig, helper);
      } else {
        loader = null;
      }
      MediatedAdLoader loaderCompanion3 = MediatedAdLoader.COMPANION;
      Ad keyAd = mediatedAdLoaderConfig.ad;
      if (keyAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ad");
        throw null;
      }
      int key = MediatedAdLoader.keyFor(keyAd);
      StringBuilder builder = new StringBuilder("MediationBase newly created: ");
      Ad createdAd = mediatedAdLoaderConfig.ad;
      if (createdAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ad");
        throw null;
      }
      DebugLog.log("MedBase", builder.append(createdAd.sessionId).append(' ').append(key).toString());
      // Only a built loader is registered, so for an unknown partner nothing enters the map,
      // nothing loads and no callback is called here.
      if (loader != null) {
        MediatedAdLoader loaderCompanion4 = MediatedAdLoader.COMPANION;
        MediatedAdLoader.loaders.put(key, loader);
      }
    }
    AdProviderImpl registry = this.mediationRegistry;
    Ad processedAd = this.ad;
    if (processedAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    if (registry == null) {
      throw null;
    }
    if (loader != null) {
      ConcurrentHashMap<String, MediatedAdLoader> mediationBases = registry.mediationBases;
      String sessionId = processedAd.sessionId;
      // A null session id registers under the empty string, and putIfAbsent keeps a loader already
      // registered for that session.
      mediationBases.putIfAbsent(sessionId == null ? "" : sessionId, loader);
    }
    // loadAd runs for a new and a reused loader alike, so a processor that joins an existing
    // loader also starts a load on it.
    if (loader != null) {
      loader.loadAd();
    }
  }

  /**
   * Prepares one ad: keeps the ad, where its campaign files go and the two outcome callbacks, then
   * starts its mediation. Exactly one of the callbacks is called later.
   */
  public final void prepareCreative(Ad ad, String campaignBasePath,
      kotlin.jvm.functions.Function1<? super Ad, Unit> success,
      kotlin.jvm.functions.Function1<? super String, Unit> failure) {
    // All four fields are set before startMediation, because its early exit for an empty placement
    // id already reads the ad and calls the failure callback.
    this.ad = ad;
    this.campaignBasePath = campaignBasePath;
    this.successCallback = success;
    this.failureCallback = failure;
    startMediation();
  }

  /**
   * Runs template preparation after caching whether the cache succeeded or not; the outcome
   * changes only the log line.
   */
  public final void downloadNativeAssets(NativeMediatedAsset assets) {
    StringBuilder builder = new StringBuilder("Downloading native assets for ");
    Ad current = this.ad;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", builder.append(current.sessionId).toString());
    if (assets == null) {
      throw null;
    }
    // Non-empty icon, image and banner URLs are collected in that order; with icon null, image "i"
    // and banner "", the request holds just ["i"], and an asset with none still sends an empty
    // request.
    ArrayList<String> arrayList = new ArrayList<>();
    String iconUrl = assets.iconUrl;
    if (!(iconUrl == null || iconUrl.length() == 0)) {
      String icon = assets.iconUrl;
      if (icon == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      arrayList.add(icon);
    }
    String imageUrl = assets.imageUrl;
    if (!(imageUrl == null || imageUrl.length() == 0)) {
      String image = assets.imageUrl;
      if (image == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      arrayList.add(image);
    }
    String bannerUrl = assets.bannerUrl;
    if (!(bannerUrl == null || bannerUrl.length() == 0)) {
      String banner = assets.bannerUrl;
      if (banner == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      arrayList.add(banner);
    }
    // Images are cached under the global base path at immediate priority, not under the campaign
    // path kept by prepareCreative.
    AppConfig appConfigCompanion = AppConfig.COMPANION;
    String campaignPath = AppConfig.basePath;
    ImageRequest.Priority priority = ImageRequest.Priority.IMMEDIATE;
    PreloadRequest cacheRequest = new PreloadRequest(arrayList, campaignPath, priority);

    assetManager.requestImage(cacheRequest, new AdImageResolver.TemplateListener() {
      @Override
      public void onResult(PreloadResult result) {
        String message;
        if (result.getStatus() == PreloadStatus.SUCCESS) {
          StringBuilder success = new StringBuilder("Asset cache success ");
          Ad k = AdProcessor.this.ad;
          if (k == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ad");
            throw null;
          }
          message = success.append(k.sessionId).toString();
        } else {
          StringBuilder c3 = new StringBuilder("Asset cache failed: ").append(result.getError()).append(' ');
          Ad k = AdProcessor.this.ad;
          if (k == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ad");
            throw null;
          }
          message = c3.append(k.sessionId).toString();
        }
        DebugLog.log("AdProcessor", message);
        // Template preparation continues with the same asset object captured from the enclosing
        // call.
        processNativeAds(AdProcessor.this, assets);
      }
    }, AdImageResolver.Kind.ASSET);
  }

  /**
   * An empty message becomes "Campaign Unavailable" only in the invalid signal; the log and the
   * failure callback get the original text, so "" is passed on as "".
   */
  public final void reportFailure(String errorMessage) {
    String reason = errorMessage.length() == 0 ? "Campaign Unavailable" : errorMessage;
    StringBuilder builder = new StringBuilder("[ERROR] ");
    Ad current = this.ad;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    DebugLog.log("AdProcessor", builder.append(current.sessionId).append(" Ad processing error: ").append(errorMessage).toString());

    Ad campaignAd = this.ad;
    if (campaignAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    String campaignId = campaignAd.campaignId;
    String fallback = "null";
    // Missing campaign or session ids are sent as the text "null" in the invalid signal.
    String campaign = campaignId != null ? campaignId : "null";
    Ad sessionAd = this.ad;
    if (sessionAd == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    String sessionId = sessionAd.sessionId;
    String session = sessionId != null ? sessionId : fallback;
    AdInvalidSignal adInvalidSignal = new AdInvalidSignal(0L, session, null, null, campaign, reason, 13, null);

    // The invalid signal is sent before the failure callback runs, the same order
    // onTemplatePrepared uses for success.
    new AdInvalidRequest(adInvalidSignal, null).send();
    kotlin.jvm.functions.Function1<? super String, Unit> lVar = failureCallback;
    if (lVar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("failure");
      throw null;
    }
    lVar.invoke(errorMessage);
  }

  /**
   * Collects the processor's inputs; configure, forUnit and withListener must all be called before
   * build, since the constructor rejects any value they leave null.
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
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
      }
      this.context = context;
    }

    /**
     * Takes the app config together with the asset cache and mediation settings it holds.
     */
    public Builder configure(AppConfig appConfig) {
      this.appConfig = appConfig;
      this.mediationConfig = appConfig.getMediationConfig();
      this.assetManager = appConfig.getImageResolver();
      return this;
    }

    /**
     * Stores the unit config that startMediation passes to each loader config.
     */
    public Builder forUnit(UnitConfig unitConfig) {
      this.unitConfig = unitConfig;
      return this;
    }

    /**
     * Stores the event listener that startMediation hands to each loader config.
     */
    public Builder withListener(MediatedAdsEventListener listener) {
      this.mediatedAdsListener = listener;
      return this;
    }

    public AdProcessor build() {
      return new AdProcessor(this);
    }
  }
}
