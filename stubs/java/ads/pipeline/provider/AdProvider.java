// Stand-in for the GreedyGame ad SDK's ad supply contract (implemented by ad.processor.AdProviderImpl).
package ads.pipeline.provider;

public interface AdProvider {
}
