/*
 * BandwidthMeter for VideoCreatingActivity whose bitrate estimate is always 0 and whose listener
 * add and remove calls do nothing, so registered listeners are never stored or called.
 */
package app.view.listeners;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import moo.effect.master.video.status.maker.dashboard.VideoCreatingActivity;

public class VideoCreatingZeroProvider implements BandwidthMeter {

  public final VideoCreatingActivity activity;

  public VideoCreatingZeroProvider(VideoCreatingActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns 0 on every call, whatever data the player has transferred.
   */
  @Override
  public long getBitrateEstimate() {
    return 0;
  }

  // Nothing is measured, so there is no transfer listener and no event to report.
  @Override
  public TransferListener getTransferListener() {
    return null;
  }

  /**
   * Listeners passed in are not stored, so removeEventListener below has nothing to remove.
   */
  @Override
  public void addEventListener(Handler eventHandler, EventListener eventListener) {
  }

  @Override
  public void removeEventListener(EventListener eventListener) {
  }
}
