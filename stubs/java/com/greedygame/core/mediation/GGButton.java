// Stand-in for the GreedyGame ad SDK's call-to-action button of native ads, whose background is set
// as a colour.
package com.greedygame.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class GGButton extends Button {
    public GGButton(Context context) {
        super(context);
    }

    public GGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}
