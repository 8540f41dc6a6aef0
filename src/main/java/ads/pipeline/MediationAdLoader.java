/*
 * Triggers impression reporting for the ad currently held by the host's controller, choosing a
 * handler by the mediation type resolved from the ad's partner. Server-to-server ads get an S2S
 * handler built straight from the ad payload. Ad-network ads take the provider's stored response,
 * consult the cached template's impression flag, and pick a handler by partner name. Each path
 * passes the caller's impression callback into the handler and calls trigger once; other mediation
 * types do nothing.
 */
package ads.pipeline;

import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.Template;

import sdk.ads.engine.mediation.AdResponse;
import app.ads.core.mediation.MediationTypeResolver;
import app.ads.core.mediation.ProviderResult;
import app.ads.core.mediation.handlers.AdHandler;
import app.ads.core.mediation.handlers.AdmobHandler;
import app.ads.core.mediation.handlers.FacebookHandler;
import app.ads.core.mediation.handlers.MopubHandler;
import app.ads.core.mediation.handlers.S2sAdHandler;
import app.ad.parcel.AdUnitState;
import ad.processor.AdProviderImpl;
import kotlin.jvm.internal.Intrinsics;
import sdk.base.templates.ImpressionCallback;
import sdk.base.templates.ImpressionTrigger;
import sdk.base.templates.TemplateStore;
import ad.mediation.PartnerKey;

public final class MediationAdLoader implements ImpressionTrigger {
    public final AdViewBuilder host;

    public MediationAdLoader(AdViewBuilder adUnitHost) {
        this.host = adUnitHost;
    }

    public void onImpression(ImpressionCallback callback) {
        AdUnitState unitState = this.host.controller.getUnitState();
        S2sAdHandler s2sAdHandler = null;
        AdHandler handler = null;
        Ad ad;
        Partner partner;
        if (unitState != null && (ad = unitState.ad) != null) {
            partner = ad.partner;
        } else {
            partner = null;
        }
        // A null state or ad gives a null partner, which is passed to the resolver as is.
        MediationType mediationType = MediationTypeResolver.resolve(partner);
        // Impressions are tracked unless the template turns them off
        boolean trackImpression = true;
        switch (mediationType) {
            // The state is read again here instead of reusing the earlier lookup. No handler is
            // created unless the state, the ad and the partner are all present.
            case S2S: {
                AdUnitState t1 = this.host.controller.getUnitState();
                if (t1 != null) {
                    Ad ad2 = t1.ad;
                    if (ad2 != null) {
                        Partner partner2 = ad2.partner;
                        if (partner2 != null) {
                            // The response wraps the ad's own payload with the S2S client state
                            // and the partner, so no provider lookup is needed on this path.
                            AdResponse adResponse = new AdResponse<>(null, ad2.payload,
                                    AdResponse.AdResponseState.S2S_CLIENT, partner2);
                            s2sAdHandler = new S2sAdHandler(ad2, adResponse, callback);
                            handler = s2sAdHandler;
                        }
                        if (handler != null) {
                            s2sAdHandler.trigger();
                        }
                    }
                }
                break;
            }
            case MOPUB:
            case FACEBOOK:
            // These partners need an ad provider; without one, no handler runs.
            case ADMOB: {
                AdUnitController unit = this.host.controller;
                AdProviderImpl adProviderImpl = unit.adProvider;
                if (adProviderImpl != null) {
                    AdUnitState t2 = unit.getUnitState();
                    Ad ad3;
                    if (t2 != null) {
                        ad3 = t2.ad;
                    } else {
                        ad3 = null;
                    }
                    // Reaching here with no ad throws, because the provider lookup takes the ad
                    // itself.
                    if (ad3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ProviderResult providerResult = adProviderImpl.getResult(ad3);
                    if (providerResult != null) {
                        AdResponse response = providerResult.getResponse();
                        if (response != null) {
                            // The template store is a singleton reached through its holder; the
                            // companion check throws if the companion is absent.
                            if (TemplateStore.Companion == null) {
                                throw null;
                            }
                            TemplateStore.Holder holder = TemplateStore.Holder.INSTANCE;
                            TemplateStore templateStore = TemplateStore.Holder.instance;
                            AdUnitState templateState = this.host.controller.getUnitState();
                            Ad templateAd;
                            TemplateMeta templateMeta;
                            String templateId;
                            // Missing template data falls back to the empty template id for the
                            // store lookup.
                            if (templateState == null || (templateAd = templateState.ad) == null || (templateMeta = templateAd.templateMeta) == null
                                    || (templateId = templateMeta.templateId) == null) {
                                templateId = "";
                            }
                            Template template = templateStore.templates.get(templateId);
                            if (template != null) {
                                // A template with a non-null impression flag overrides the
                                // default. For example, false suppresses every handler below,
                                // while true or a null flag keeps tracking on.
                                Boolean impression = template.getImpression();
                                if (impression != null) {
                                    trackImpression = impression;
                                }
                            }
                            AdHandler.Factory factory = AdHandler.factory;
                            if (trackImpression) {
                                // The partner name is compared against the known keys in order. An
                                // unmatched name leaves the handler null, so nothing is triggered.
                                String partnerName = response.partner.name;
                                if (Intrinsics.areEqual(partnerName, PartnerKey.ADMOB.value)) {
                                    handler = new AdmobHandler(response, callback);
                                } else if (Intrinsics.areEqual(partnerName, PartnerKey.FACEBOOK.value)) {
                                    handler = new FacebookHandler(response, callback);
                                } else if (Intrinsics.areEqual(partnerName, PartnerKey.MOPUB.value)) {
                                    handler = new MopubHandler(response, callback);
                                }
                            }
                            if (handler != null) {
                                handler.trigger();
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
