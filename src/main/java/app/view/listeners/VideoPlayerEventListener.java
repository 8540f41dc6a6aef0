package app.view.listeners;

import android.util.Log;
import android.view.View;

import g.h.b.c.e0;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

/**
 * Player listener for the play screen. Only state changes act; every other callback just logs.
 */
public class VideoPlayerEventListener implements g.h.b.c.y.b {

  public final VideoPlayActivity activity;

  public VideoPlayerEventListener(VideoPlayActivity activity) {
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
    Log.d("PlayerABC", "onPlayerError: " + error.toString());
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
   * Reacts to buffering, ready and ended states and leaves the rest alone.
   */
  @Override
  public void b(boolean playWhenReady, int playbackState) {

    Log.d("PlayerABC", "onPlayerStateChanged");

    try {

      // Events can still arrive after the player field is cleared, so they are ignored then.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        case 2: // buffering
          activity.progressBar.setVisibility(View.VISIBLE);
          break;
        case 3: // ready

          // The create button is revealed once, on the first ready state that has a current item.
          if (!activity.isPrepared) {

            // With no current item, isPrepared stays false, so a later ready event can still
            // reveal the button.
            if (activity.currentItem != null) {
              activity.isPrepared = true;
              activity.createButton.setVisibility(View.VISIBLE);
            }
          }

          // Hidden on every ready event, including repeats after buffering.
          activity.progressBar.setVisibility(View.GONE);
          break;
        case 4: // ended

          // Ended loops playback: the position is reset to 0, the player seeks to retryCount at
          // that position, and play resumes.
          if (activity.player != null) {

            activity.resumePosition = 0;
            activity.player.q0(activity.retryCount, activity.resumePosition);
            activity.player.b_4.m0(true);
          }

          break;
        default:
          break;
      }

    } catch (Error e) {

      // Only Error is caught; exceptions from the views still propagate.
      Log.e("ERROR", e.getMessage());
    }
  }
}
