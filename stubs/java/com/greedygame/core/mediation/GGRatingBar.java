// Stand-in for the GreedyGame ad SDK's star rating view of native ads.
package com.greedygame.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class GGRatingBar extends RatingBar {
    public GGRatingBar(Context context) {
        super(context);
    }

    public GGRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
