package app.view.listeners;

import app.BaseCallback;

import moo.effect.master.video.status.maker.dashboard.MainActivity;

/**
 * Callback bound to MainActivity; all behaviour comes from BaseCallback.
 */
public class MainActivityBaseListener extends BaseCallback {

  public final MainActivity activity;

  public MainActivityBaseListener(MainActivity activity) {
    this.activity = activity;
  }

}
