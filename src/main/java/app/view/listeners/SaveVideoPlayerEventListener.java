package app.view.listeners;

import android.util.Log;

import g.h.b.c.e0;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

/**
 * Player listener for the save screen. It only acts when playback ends.
 */
public class SaveVideoPlayerEventListener implements g.h.b.c.y.b {

  public final SaveVideoActivity activity;

  public SaveVideoPlayerEventListener(SaveVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void d(int reason) {
    Log.d("PlayerABC", "onPositionDiscontinuity");
  }

  @Override
  public void B(boolean shuffleModeEnabled) {
    Log.d("PlayerABC", "onShuffleModeEnabledChanged");
  }

  @Override
  public void c(boolean isLoading) {
    Log.d("PlayerABC", "onLoadingChanged");
  }

  @Override
  public void C(g.h.b.c.w parameters) {
    Log.d("PlayerABC", "onPlaybackParametersChanged");
  }

  @Override
  public void k(int repeatMode) {
    Log.d("PlayerABC", "onRepeatModeChanged");
  }

  @Override
  public void l(g.h.b.c.h_2 error) {
    Log.d("PlayerABC", "onPlayerError");
  }

  @Override
  public void j(e0 timeline, Object manifest, int reason) {
    Log.d("PlayerABC", "onTimelineChanged");
  }

  @Override
  public void n() {
    Log.d("PlayerABC", "onSeekProcessed");
  }

  @Override
  public void y(g.h.b.c.m0.w trackGroups, g.h.b.c.o0.g_2 trackSelections) {
    Log.d("PlayerABC", "onTracksChanged");
  }

  /**
   * On the ended state it loops playback; every other state only logs.
   */
  @Override
  public void b(boolean playWhenReady, int playbackState) {

    Log.d("PlayerABC", "onPlayerStateChanged");

    try {

      // Events can arrive after the player field is cleared, so they are ignored then.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        // Resets the position to 0, seeks to resumeWindow at that position and resumes, giving
        // continuous looping.
        case 4: // ended: restart from the beginning

            activity.resumePosition = 0;
            activity.player.q0(activity.resumeWindow, activity.resumePosition);
            activity.player.b_4.m0(true);

          break;
        default:
          break;
      }

    } catch (Error e) {

      Log.e("ERROR", e.toString());
    }
  }
}
