// Stand-in for ProgressBarAnimation of com.sasank.roundedhorizontalprogress (served by no registry), which the
// download listener builds: moves a ProgressBar's value from one number to another.
package com.sasank.roundedhorizontalprogress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {

    private final ProgressBar progressBar;
    private final float from;
    private final float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
