// Stand-in for the GreedyGame ad SDK's store that tracks a cached ad; no member is used.
package sdk.ads.engine.cache.store;

public class AdStore {
}
