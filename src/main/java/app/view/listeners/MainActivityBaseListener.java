package app.view.listeners;

import moo.effect.master.video.status.maker.base.BottomScrollListener;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

/**
 * Callback bound to MainActivity; all behaviour comes from BottomScrollListener.
 */
public class MainActivityBaseListener extends BottomScrollListener {

  public final MainActivity activity;

  public MainActivityBaseListener(MainActivity activity) {
    this.activity = activity;
  }

}
