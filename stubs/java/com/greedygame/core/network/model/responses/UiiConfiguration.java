// Stand-in for the GreedyGame ad SDK's full-screen (Uii) settings of an ad: its display mode.
package com.greedygame.core.network.model.responses;

import java.io.Serializable;

public class UiiConfiguration implements Serializable {
    public enum Mode {
        STATIC,
        VIDEO,
        DEFAULT
    }

    public Mode mode = Mode.DEFAULT;

    public Mode mode() {
        return mode;
    }

    public Mode a() {
        return mode;
    }
}
