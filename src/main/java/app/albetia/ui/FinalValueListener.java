package app.albetia.ui;

import android.util.Log;

import moo.effect.master.video.status.maker.dashboard.AudioListActivity;

public class FinalValueListener implements g.e.a.a.b {
    public final AlbeTiaFragment fragment;

    public FinalValueListener(AlbeTiaFragment albeTiaFragment) {
        this.fragment = albeTiaFragment;
    }

    /**
     * Runs once a drag ends: both labels show the chosen range, and playback jumps to its start.
     */
    public void a(Number number, Number number2) {
        Log.d("CHANGE: ", "finalValue" + number + " " + number2);
        AlbeTiaFragment albeTiaFragment = this.fragment;
        albeTiaFragment.cutStartView.setText(albeTiaFragment.formatTime(number.intValue()));
        AlbeTiaFragment albeTiaFragment2 = this.fragment;
        albeTiaFragment2.cutEndView.setText(albeTiaFragment2.formatTime(number2.intValue()));
        if (this.fragment.getActivity() instanceof AudioListActivity) {
            AudioListActivity audioListActivity = (AudioListActivity) this.fragment.getActivity();
            // Seekbar values are seconds and seekTo takes milliseconds: 42 becomes 42000. The
            // player is gone after the screen was paused.
            if (audioListActivity.mediaPlayer != null) {
                audioListActivity.mediaPlayer.seekTo(number.intValue() * 1000);
            }
        }
    }
}
