/*
 * Stateless BandwidthMeter exposed as the static INSTANCE; its bitrate estimate is always 0 and
 * its listener add and remove calls do nothing.
 */
package app.view.listeners;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import moo.effect.master.video.status.maker.dashboard.SaveVideoActivity;

public final class ZeroTimestampProvider implements BandwidthMeter {
  public static final ZeroTimestampProvider INSTANCE = new ZeroTimestampProvider();

  @Override
  public final long getBitrateEstimate() {
    // The value returned by getDefaultPosition is not used; the estimate returned is 0 on every
    // call.
    SaveVideoActivity.getDefaultPosition();
    return 0L;
  }

  // Nothing is measured, so there is no transfer listener and no event to report.
  @Override
  public TransferListener getTransferListener() {
    return null;
  }

  @Override
  public void addEventListener(Handler eventHandler, EventListener eventListener) {
  }

  @Override
  public void removeEventListener(EventListener eventListener) {
  }
}
