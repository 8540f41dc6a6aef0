package app.view.listeners;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

/**
 * Supplier that always reports zero; the activity it holds is never read.
 */
public class VideoCreatingZeroProvider implements g.h.b.c.q0.d_2 {

  public final VideoCreatingActivity activity;

  public VideoCreatingZeroProvider(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public long a() {
    return 0;
  }
}
