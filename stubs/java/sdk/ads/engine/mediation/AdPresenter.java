// Stand-in for the GreedyGame ad SDK's presenter of one partner ad in the full-screen ad window.
package sdk.ads.engine.mediation;

public abstract class AdPresenter {
    public final AdContext context;
    public AdResponse<?> response;

    public AdPresenter(AdContext context, AdResponse<?> response) {
        this.context = context;
        this.response = response;
    }

    // Binds the ad into the window.
    public abstract void populate();

    public void start() {
        context.presenter = this;
        populate();
    }
}
