/*
 * Adapts an AdImageResolver to the AssetInterface and AssetLoader contracts for one ad and tracks
 * that ad's template preparation. The constructor copies every Builder field and rejects any null.
 * It also builds the render config from the ad and registers the builder's listener under the
 * session id's hash. Byte reads, URI resolution, caching and downloads are forwarded to the
 * resolver, and downloads go as high-priority template requests. TemplateCallback later runs and
 * clears the registered listeners, then sets the volatile state to SUCCESS, first swapping in a
 * default TemplateMeta when preparation fails.
 */
package ad.processor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import app.image.loader.ImageRequest;
import app.util.AssetCallback;
import app.util.AssetInterface;
import app.util.AssetLoader;
import commons.core.TemplateListener;
import sdk.base.commons.utils.DebugLog;
import app.image.palette.AdTemplateConfig;
import app.image.palette.PreloadRequest;
import app.image.palette.PreloadResult;

import ad.report.errors.TemplateReporter;
import com.engage.commons.utils.AdUtils;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bridges asset access and template preparation for an ad.
 */
public final class TemplateManagerBridge implements AssetInterface, AssetLoader {


    /**
     * Static and shared by every bridge; a LinkedHashMap keeps insertion order but is not
     * synchronized, so concurrent access needs outside locking.
     */
    public static final Map<Integer, TemplateManagerBridge> bridges = new LinkedHashMap<>();

    /**
     * Log tag passed to DebugLog for every message this class writes.
     */
    public static final String getTag() {
        return "TMBridg";
    }

    /**
     * Inner class, so it reads the enclosing bridge's ad, sessionId, listeners and state.
     */
    public final class TemplateCallback implements TemplateListener {

        @Override
        public void onTemplatePrepared() {
            DebugLog.log(getTag(), "Template prep successful " + ad.sessionId);
            // We set the status as success and call all the success callbacks.

            List<TemplateListener> listeners = TemplateManagerBridge.this.listeners.get(sessionId.hashCode());
            // Looks up by the session id's hash, the key the constructor registers under and
            // AdProcessor reads; a missing entry means no callbacks run.
            if (listeners != null) {
                // Each registered listener is called in insertion order, so the builder's listener
                // runs first.
                Iterator<TemplateListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onTemplatePrepared();
                }
            }

            // Clearing after the loop keeps the list entry in the map but empties it, so a second
            // onTemplatePrepared call notifies nobody.
            if (listeners != null) {
                listeners.clear();
            }

            // The state is written only after every listener has returned, so a listener that
            // reads state during its callback still sees the earlier value.
            state = TemplateManagerBridge.State.SUCCESS;
        }

        @Override
        public void onTemplateFailed(String errorMessage) {
            // A null message raises a NullPointerException through the Kotlin intrinsic; the throw
            // after it is never reached.
            if (errorMessage == null) {
                Intrinsics.checkNotNullParameter(errorMessage, "error");
                throw null;
            }
            // We set the template as default
            DebugLog.log(TemplateManagerBridge.this.getTag(),
              "Template prep failed " + ad.sessionId + ' '
                + errorMessage + " . Switching to default template");

            // Replaces the ad's template metadata in place, so later readers of this Ad object see
            // the default rather than the failed template.
            ad.templateMeta = new TemplateMeta(null, null, 3, null);

            // Continue as success with the default template
            onTemplatePrepared();
        }
    }


    /**
     * Within this class only INITIALIZED and SUCCESS are ever assigned, since failure also ends in
     * SUCCESS.
     */
    public enum State {
        INITIALIZED,
        PROCESSING,
        SUCCESS,
        FAILURE
    }

    /**
     * Mutable holder for the constructor's inputs; all seven fields must be set, because the
     * constructor throws on the first null it meets.
     */
    public static final class Builder {

        public Builder(Context context) {
            this.context = context;
        }

        public final Context context;

        public AdImageResolver bridge;

        public NativeMediatedAsset nativeMediatedAsset;

        public Ad ad;

        public String templateName;

        public Partner partner;

        public TemplateListener templateListener;
    }


    /**
     * Forwards to the resolver after the Kotlin null check on the URL list.
     */
    @Override
    public void cacheUrls(List<String> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "urls");
            throw null;
        } else {
            this.bridge.cacheUrls(list);
        }
    }

    /**
     * Returns whatever the resolver reads for the URL; only the URL argument is null-checked here.
     */
    @Override
    public byte[] readBytes(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "url");
            throw null;
        } else {
            return this.bridge.readBytes(str);
        }
    }

    /**
     * Delegates to the resolver's resolve method under the interface name resolveUri.
     */
    @Override
    public Uri resolveUri(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "url");
            throw null;
        } else {
            return this.bridge.resolve(str);
        }
    }

    @Override
    public void download(List<String> list, String str, final AssetCallback assetCallback) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "directive");
            throw null;
        } else {
            // toList takes a read-only copy, so later changes to the caller's list do not alter
            // the queued request.
            PreloadRequest request = new PreloadRequest(CollectionsKt.toList(list), str, ImageRequest.Priority.HIGH);

            // The anonymous listener only forwards the PreloadResult to the caller's
            // AssetCallback, adding no state change of its own.
            this.bridge.requestImage(request, new AdImageResolver.TemplateListener() {

                @Override
                public void onResult(PreloadResult preloadResult) {
                    assetCallback.onResult(preloadResult);
                }
            }, AdImageResolver.Kind.TEMPLATE);
        }
    }

    /**
     * Silently does nothing when the SDK instance or its error reporter is absent.
     */
    public void reportError(Throwable th) {
        TemplateReporter templateReporter;
        GreedyGameAds instance = GreedyGameAds.Companion.getINSTANCE$greedygame_release();
        // The reporter is assigned inside the condition, so it is used only when both the instance
        // and the reporter are non-null.
        if (!(instance == null || (templateReporter = instance.errorReporter) == null)) {
            templateReporter.report(th, false, "imageprocess", this.ad.sessionId);
        }
    }

    public final Context context;

    public final AdImageResolver bridge;

    public final NativeMediatedAsset asset;

    public final Ad ad;

    public final Partner partner;

    /**
     * Built once from the ad in the constructor, before templateName and partner are checked.
     */
    public final AdTemplateConfig renderer;

    public final String templateName;

    /**
     * The ad's session id ("" for none); its hash keys this bridge and its listener lists.
     */
    public final String sessionId;

    /**
     * Concurrent map so lookups from callback threads are safe, though each stored list is a plain
     * mutable list.
     */
    public final ConcurrentHashMap<Integer, List<TemplateListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Volatile so a state written by a callback thread is visible to other threads reading it.
     */
    public volatile State state = State.INITIALIZED;

    /**
     * Fields are assigned as each check passes, so a null partner throws only after context,
     * bridge, asset, ad, sessionId, renderer and templateName are set.
     */
    public TemplateManagerBridge(Builder builder) {

        Context context = builder.context;
        if (context != null) {
            this.context = context;
            AdImageResolver bridge = builder.bridge;
            if (bridge != null) {
                this.bridge = bridge;
                NativeMediatedAsset asset = builder.nativeMediatedAsset;
                if (asset != null) {
                    this.asset = asset;
                    Ad ad = builder.ad;
                    if (ad != null) {
                        this.ad = ad;
                        // Ads with a null session id all fall back to the empty string and
                        // therefore share one listener key.
                        this.sessionId = ad.sessionId != null ? ad.sessionId : "";
                        this.renderer = AdUtils.buildConfig(this.ad);
                        String templateName = builder.templateName;
                        if (templateName != null) {
                            this.templateName = templateName;
                            Partner partner = builder.partner;
                            if (partner != null) {
                                this.partner = partner;
                                ConcurrentHashMap<Integer, List<TemplateListener>> listeners = this.listeners;
                                // Registers the builder's listener as the first callback for this
                                // session, under the key TemplateCallback and AdProcessor read.
                                Integer key = this.sessionId.hashCode();
                                TemplateListener listener = builder.templateListener;
                                if (listener != null) {
                                    listeners.put(key, CollectionsKt.mutableListOf(listener));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
