/*
 * Asks MainActivity for more effects when its list is scrolled to the bottom.
 */
package moo.effect.master.video.status.maker.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import moo.effect.master.video.status.maker.dashboard.MainActivity;
import app.view.listeners.MainActivityBaseListener;

public abstract class BottomScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once the list can't move any further down.
        if (!recyclerView.canScrollVertically(1)) {
            // The cast succeeds only in a MainActivityBaseListener subclass; loadEffects(false)
            // runs only while canLoadMore is true.
            MainActivity mainActivity = ((MainActivityBaseListener) this).activity;
            if (mainActivity.canLoadMore) {
                mainActivity.loadEffects(false);
            }
        }
    }

    public BottomScrollListener() {
        layoutManager = layoutManager;
    }
}
