/*
 * ExoPlayer event listener for VideoCreatingActivity that logs every callback under the PlayerABC
 * tag and acts on two playback states. The first READY reveals the activity's nextCard, using
 * isLoading as a once-only flag, and ENDED loops the video by seeking back to 0 and playing again.
 * It shares the player, isLoading, nextCard, lastClickTime and retryCount fields with the
 * activity.
 */
package app.view.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class VideoCreatingPlayerEventListener implements Player.EventListener {

  public final VideoCreatingActivity activity;

  public VideoCreatingPlayerEventListener(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositionDiscontinuity(int reason) {
    Log.d("PlayerABC", "onPositionDiscontinuity");
  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    Log.d("PlayerABC", "onShuffleModeEnabledChanged");
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    Log.d("PlayerABC", "onLoadingChanged");
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    Log.d("PlayerABC", "onPlaybackParametersChanged");
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {
    Log.d("PlayerABC", "onRepeatModeChanged");
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    Log.d("PlayerABC", "onPlayerError");
  }

  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    Log.d("PlayerABC", "onTimelineChanged");
  }

  @Override
  public void onSeekProcessed() {
    Log.d("PlayerABC", "onSeekProcessed");
  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    Log.d("PlayerABC", "onTracksChanged");
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    Log.d("PlayerABC", "onPlayerStateChanged");

    try {

      // With no player there is nothing to seek or show, so the handler returns before the switch.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        case Player.STATE_READY:
          // After the first READY sets isLoading, later READY events, for example after each loop
          // restarts, skip this block, so nextCard is made visible only once.
          if (!activity.isLoading) {

            activity.isLoading = true;
            activity.nextCard.setVisibility(View.VISIBLE);
          }

          break;
        case Player.STATE_ENDED:

          if (activity.player != null) {

            // Example: the clip ends, lastClickTime becomes 0, and the player seeks to window
            // retryCount at 0 ms and resumes, so the clip starts over.
            activity.lastClickTime = 0;
            activity.player.seekTo(activity.retryCount, activity.lastClickTime);
            activity.player.setPlayWhenReady(true);
          }

          break;
        // Idle and buffering states need no action here.
        default:
          break;
      }

    } catch (Error e) {

      Log.e("ERROR", e.getMessage());
    }
  }
}
