/*
 * Opens a tapped grid video in the screen that owns the grid: in local mode the downloaded-videos
 * activity plays the file path with no effect, otherwise the main activity plays the effect with
 * an empty path. The adapter's context must match the mode, or the cast throws.
 */
package app.adapters;

import android.view.View;

import moo.effect.master.video.status.maker.dashboard.DownloadedVideoActivity;
import moo.effect.master.video.status.maker.dashboard.MainActivity;

public class VideoItemClickListener implements View.OnClickListener {
    public final HomeVideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(HomeVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fromLocal) {
            ((DownloadedVideoActivity) adapter.context).playVideo(null, adapter.localPaths.get(position));
        } else {
            ((MainActivity) adapter.context).playVideo(adapter.effects.get(position), "");
        }
    }
}
