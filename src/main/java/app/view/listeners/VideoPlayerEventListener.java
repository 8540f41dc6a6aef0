/*
 * ExoPlayer event listener for VideoPlayActivity that logs every callback under the PlayerABC tag
 * and drives the playback screen from the player state: the progress bar while buffering, the
 * create button once ready with a non-null effect, and an endless loop when playback ends. It
 * reads and writes the activity's player, progressBar, isPrepared, effect, createButton,
 * resumePosition and retryCount fields.
 */
package app.view.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import moo.effect.master.video.status.maker.dashboard.VideoPlayActivity;

public class VideoPlayerEventListener implements com.google.android.exoplayer2.Player.EventListener {

  public final VideoPlayActivity activity;

  public VideoPlayerEventListener(VideoPlayActivity activity) {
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
  public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {
    Log.d("PlayerABC", "onPlaybackParametersChanged");
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {
    Log.d("PlayerABC", "onRepeatModeChanged");
  }

  @Override
  public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
    // Unlike the other callbacks, the error's text is included in the log.
    Log.d("PlayerABC", "onPlayerError: " + error.toString());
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
  public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    Log.d("PlayerABC", "onTracksChanged");
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    Log.d("PlayerABC", "onPlayerStateChanged");

    try {

      // Without a player there is nothing to show or seek, so the handler returns first.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        case Player.STATE_BUFFERING:
          activity.progressBar.setVisibility(View.VISIBLE);
          break;
        case Player.STATE_READY:

          // isPrepared is set only when effect is non-null, so while effect is still null the
          // button stays hidden and a later READY event tries again.
          if (!activity.isPrepared) {

            if (activity.effect != null) {
              activity.isPrepared = true;
              activity.createButton.setVisibility(View.VISIBLE);
            }
          }

          // The progress bar is hidden on every READY, not only the first.
          activity.progressBar.setVisibility(View.GONE);
          break;
        case Player.STATE_ENDED:

          if (activity.player != null) {

            // Example: the clip ends, resumePosition becomes 0, and the player seeks to window
            // retryCount at 0 ms and plays again, restarting the clip.
            activity.resumePosition = 0;
            activity.player.seekTo(activity.retryCount, activity.resumePosition);
            activity.player.setPlayWhenReady(true);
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
