package app.view.listeners;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

/**
 * Shared stateless instance that notifies SaveVideoActivity and always reports zero.
 */
public final class ZeroTimestampProvider implements g.h.b.c.q0.d_2 {
  public static final ZeroTimestampProvider INSTANCE = new ZeroTimestampProvider();

  @Override
  public final long a() {
    // Called before returning, so every request also reaches the activity hook.
    SaveVideoActivity.onTimestampRequested();
    return 0L;
  }
}
