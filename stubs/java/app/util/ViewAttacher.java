// Stand-in for the GreedyGame ad SDK's helper that frees a view for a new parent.
package app.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttacher {
    private ViewAttacher() {
    }

    // Removes the view from its current parent, if it has one.
    public static void attach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
