package app.view.listeners;

import android.util.Log;

import m.l0;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

/**
 * Callback for a request whose body is never read. Only failures are logged.
 */
public class SaveVideoErrorCallback implements q.f_2<l0> {

  public final SaveVideoActivity activity;

  public SaveVideoErrorCallback(SaveVideoActivity activity) {
    this.activity = activity;
  }

  /**
   * A success needs no handling here, so the body is intentionally left empty.
   */
  @Override
  public void a(
      q.d_2<l0> call,
      q.c0<l0> response
  ) {

  }

  @Override
  public void b(
      q.d_2<l0> call,
      Throwable t
  ) {
    // Only logged; the user gets no feedback when the request fails.
    Log.d("TAG", "ResponseData = " + t.toString());
  }
}
