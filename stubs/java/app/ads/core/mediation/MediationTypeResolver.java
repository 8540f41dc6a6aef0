// Stand-in for the GreedyGame ad SDK's choice of mediation type from an ad's partner: server-filled
// (or no partner) is S2S, else the partner network's name decides.
package app.ads.core.mediation;

import com.greedygame.core.mediation.FillType;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.mystique2.models.MediationType;

import ad.mediation.PartnerKey;

public final class MediationTypeResolver {
    private MediationTypeResolver() {
    }

    public static MediationType resolve(Partner partner) {
        if (partner == null || partner.fillType == FillType.S2S || partner.name == null) {
            return MediationType.S2S;
        }
        if (partner.name.equals(PartnerKey.FACEBOOK.value)) {
            return MediationType.FACEBOOK;
        }
        if (partner.name.equals(PartnerKey.MOPUB.value)) {
            return MediationType.MOPUB;
        }
        if (partner.name.equals(PartnerKey.ADMOB.value) || partner.name.equals(PartnerKey.ADMOB_BANNER.value)
                || partner.name.equals(PartnerKey.ADMOB_INTERSTITIAL.value)) {
            return MediationType.ADMOB;
        }
        return MediationType.S2S;
    }
}
