// Stand-in for the GreedyGame ad SDK's bid request body (only used as a type argument).
package com.greedygame.core.models;

public class BidModel {
}
