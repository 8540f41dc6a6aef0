/*
 * ExoPlayer event listener for SaveVideoActivity that logs each callback under the PlayerABC tag
 * and reacts to only one event: when playback ends it seeks to position 0 of window
 * activity.counter and plays again, so the video loops. It reads and writes the activity's player,
 * counter and watchPosition fields directly.
 */
package app.view.listeners;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public class SaveVideoPlayerEventListener implements Player.EventListener {

  public final SaveVideoActivity activity;

  public SaveVideoPlayerEventListener(SaveVideoActivity activity) {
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

  /**
   * Playback errors are logged only by callback name; the error object's text is not included.
   */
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

      // With no player there is nothing to seek or restart, so the handler stops here.
      if (activity.player == null) {
        return;
      }

      switch (playbackState) {
        // Example: a video ends, the state becomes ENDED, watchPosition is reset to 0, and the
        // player seeks to window counter at 0 ms and resumes, so the same clip starts over.
        case Player.STATE_ENDED: // restart from the beginning

            activity.watchPosition = 0;
            activity.player.seekTo(activity.counter, activity.watchPosition);
            activity.player.setPlayWhenReady(true);

          break;
        // Idle, buffering and ready states need no action here.
        default:
          break;
      }

    } catch (Error e) {

      Log.e("ERROR", e.toString());
    }
  }
}
