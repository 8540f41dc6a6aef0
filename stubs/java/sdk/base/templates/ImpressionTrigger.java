// Stand-in for the GreedyGame ad SDK's impression trigger that a native ad view calls once shown.
package sdk.base.templates;

public interface ImpressionTrigger {
    void onImpression(ImpressionCallback callback);
}
