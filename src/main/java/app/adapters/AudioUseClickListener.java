/*
 * Opens the activity's audio cutter dialog for the chosen track, passing the track's duration and
 * the activity's minimum gap as arguments. The dialog is made non-cancelable on the fragment and
 * also on its dialog when one already exists, so a back press or a touch outside does not dismiss
 * it.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import moo.effect.master.video.status.maker.dashboard.AudioListActivity;
import moo.effect.master.video.status.maker.modalclass.AudioClass;

public class AudioUseClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public AudioUseClickListener(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AudioClass selectedAudio = ((AudioListActivity) adapter.context).audioItems.get(position);
        Bundle args = new Bundle();
        // Read from the activity's selectedAudio, the track last loaded by the play listener; the
        // use card is only visible on that row.
        args.putInt("duration", ((AudioListActivity) adapter.context).selectedAudio.getDuration());
        args.putInt("fixGap", ((AudioListActivity) adapter.context).minDuration);

        ((AudioListActivity) adapter.context).audioCutFragment.setCancelable(false);

        if (((AudioListActivity) adapter.context).audioCutFragment.getDialog() != null) {
            ((AudioListActivity) adapter.context).audioCutFragment.getDialog().setCancelable(false);
        }

        ((AudioListActivity) adapter.context).audioCutFragment.setArguments(args);

        ((AudioListActivity) adapter.context).audioCutFragment.show(((AudioListActivity) adapter.context).getSupportFragmentManager(), ((AudioListActivity) adapter.context).audioCutFragment.getTag());
    }
}
