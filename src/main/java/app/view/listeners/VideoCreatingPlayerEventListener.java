package app.view.listeners;

import android.util.Log;
import android.view.View;

import g.h.b.c.e0;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

/**
 * Player listener for the creating screen. It shows the next card once and loops at the end.
 */
public class VideoCreatingPlayerEventListener implements g.h.b.c.y.b {

  public final VideoCreatingActivity activity;

  public VideoCreatingPlayerEventListener(VideoCreatingActivity activity) {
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
   * Acts only on the ready and ended states; every other state only logs.
   */
  @Override
  public void b(boolean playWhenReady, int playbackState) {

    Log.d("PlayerABC", "onPlayerStateChanged");

    try {

      // Ignores events that arrive after the player field is cleared.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        case 3: // ready
          // isLoading works as a one-shot flag, so the card is made visible only on the first
          // ready event.
          if (!activity.isLoading) {

            activity.isLoading = true;
            activity.nextCard.setVisibility(View.VISIBLE);
          }

          break;
        case 4: // ended

          if (activity.player != null) {

            // lastClickTime is reused as the seek position, so it is reset to 0 before seeking to
            // the start of resumeWindow.
            activity.lastClickTime = 0;
            activity.player.q0(activity.resumeWindow, activity.lastClickTime);
            activity.player.b_4.m0(true);
          }

          break;
        default:
          break;
      }

    } catch (Error e) {

      Log.e("ERROR", e.getMessage());
    }
  }
}
