// Stand-in for the GreedyGame ad SDK's mediation partners and the names the bid response gives them
// (Partner.name).
package ad.mediation;

public enum PartnerKey {
    ADMOB("admob"),
    MOPUB("mopub"),
    FACEBOOK("facebook"),
    ADMOB_BANNER("admob_banner"),
    ADMOB_INTERSTITIAL("admob_interstitial");

    public final String value;

    PartnerKey(String value) {
        this.value = value;
    }
}
