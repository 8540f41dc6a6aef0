// Stand-in for ProgressBarAnimation of com.sasank.roundedhorizontalprogress (served by no registry), under the
// minified name the download listener builds: moves a ProgressBar's value from one number to another.
package g.j.a;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class a_2 extends Animation {

    private final ProgressBar progressBar;
    private final float from;
    private final float to;

    public a_2(ProgressBar progressBar, float from, float to) {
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
