// Stand-in for the GreedyGame ad SDK's close button of its full-screen ad window.
package com.greedygame.core.uii;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CloseImageView extends ImageView {
    public CloseImageView(Context context) {
        super(context);
    }

    public CloseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
