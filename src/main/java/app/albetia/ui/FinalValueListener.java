/*
 * Runs when the user releases a seekbar thumb in AlbeTiaFragment. It logs the range, writes both
 * ends to the fragment's cut labels through formatTime and moves the host activity's media player
 * to the new start.
 */
package app.albetia.ui;

import android.util.Log;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import moo.effect.master.video.status.maker.dashboard.AudioListActivity;

public class FinalValueListener implements OnRangeSeekbarFinalValueListener {
    public final AlbeTiaFragment fragment;

    public FinalValueListener(AlbeTiaFragment albeTiaFragment) {
        this.fragment = albeTiaFragment;
    }

    public void finalValue(Number number, Number number2) {
        Log.d("CHANGE: ", "finalValue" + number + " " + number2);
        this.fragment.cutStartView.setText(this.fragment.formatTime(number.intValue()));
        this.fragment.cutEndView.setText(this.fragment.formatTime(number2.intValue()));
        // Only an AudioListActivity host has a player to move; with any other host, or none, only
        // the labels change.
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
