/*
 * Handles a tap on an audio row as a three-way toggle over state held by the list activity:
 * pausedPosition, playingPosition, the shared mediaPlayer, selectedAudio and the adapter. Tapping
 * the paused row resumes it, tapping the playing row pauses it, and tapping any other row replaces
 * the player with a new one for that track. Each branch sets the positions before calling
 * updatePlayState, so the rows redraw from the new selection. The adapter's context must be the
 * list activity, or the cast fails.
 */
package app.adapters;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import moo.effect.master.video.status.maker.dashboard.AudioListActivity;

public class AudioPlayClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public AudioPlayClickListener(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AudioListActivity mainActivity = (AudioListActivity) adapter.context;
        // Checked before playingPosition; a row is never both, because each branch sets one of
        // them to -1. Example: row 4 playing, tap row 4 gives paused 4 and playing -1; a second
        // tap resumes the same player.
        if (mainActivity.pausedPosition == position) {
            mainActivity.pausedPosition = -1;
            mainActivity.playingPosition = position;
            mainActivity.audioAdapter.updatePlayState(position, mainActivity.pausedPosition);
            mainActivity.mediaPlayer.start();

        } else if (mainActivity.playingPosition == position) {


            mainActivity.playingPosition = -1;
            mainActivity.pausedPosition = position;
            // -1 clears the selection, so the paused row shows the play icon again and its use
            // card is hidden.
            mainActivity.audioAdapter.updatePlayState(-1, mainActivity.pausedPosition);
            mainActivity.mediaPlayer.pause();
        } else {
            // A different row: the previous player is paused and released, and a new one is loaded
            // synchronously.
            mainActivity.playingPosition = position;
            mainActivity.pausedPosition = -1;

            // end previous audio play
            if (mainActivity.mediaPlayer != null) {
                if (mainActivity.mediaPlayer.isPlaying()) {
                    mainActivity.mediaPlayer.pause();
                }
                mainActivity.mediaPlayer.release();
            }
            try {
                mainActivity.mediaPlayer = new MediaPlayer();
                // selectedAudio is set before loading so the use listener later reads this track's
                // duration.
                mainActivity.selectedAudio = mainActivity.audioItems.get(position);

                mainActivity.mediaPlayer.setDataSource(mainActivity.selectedAudio.getAudioPath());
                // prepare() blocks until the file is readable; an IOException skips start and the
                // state refresh, and leaves no row playing.
                mainActivity.mediaPlayer.prepare();
                mainActivity.mediaPlayer.start();
                Log.d("Tag: ", " " + mainActivity.mediaPlayer.getDuration());


                mainActivity.audioAdapter.updatePlayState(mainActivity.playingPosition, mainActivity.pausedPosition);
            } catch (IOException e) {
                mainActivity.playingPosition = -1;
                e.printStackTrace();
            }
        }
    }
}
