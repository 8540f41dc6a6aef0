// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served by a registry):
// an indeterminate ProgressBar that runs the animated sprite drawable it is given.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        // SpinKit's style and colour attributes are not read here, unlike the real view, which
        // builds its sprite from them.
        super(context, attrs);
        setIndeterminate(true);
    }
}
