// Stand-in for the GreedyGame ad SDK's bid response body: the ads offered for one unit.
package com.greedygame.core.network.model.responses;

import java.util.List;

public class BidResponse {
    public List<Ad> ads;
    public boolean manualRefresh;
}
