/*
 * Bottom sheet for choosing a start point in an audio clip on a range seekbar and handing it back
 * to the host activity. onCreateView reads the clip duration in milliseconds and fixGap from the
 * fragment arguments, sets the seekbar bounds in whole seconds and labels the end time. It
 * attaches RangeChangeListener and FinalValueListener to the seekbar, and the latter updates the
 * cut labels through formatTime and seeks the host's player. The trim button sends the selected
 * start second and the host's selected audio back as an OK result and closes the host.
 */
package app.albetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.text.DecimalFormat;

import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.dashboard.AudioListActivity;

import org.parceler.Parcels;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AlbeTiaFragment extends BottomSheetDialogFragment {
    public TextView endTimeView;
    public Button closeButton;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView cutEndView;
    public TextView cutStartView;
    /**
     * Clip length in milliseconds as read from the arguments; the seekbar works on this value
     * divided by 1000.
     */
    public int duration;
    /**
     * Passed to the seekbar as its gap and shown as the initial cut end, so it is treated as
     * seconds.
     */
    public int fixGap;
    public Button trimButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_audio_cut_bottom, viewGroup, false);
        this.endTimeView = (TextView) inflate.findViewById(R.id.tv_audio_end);
        Button button = (Button) inflate.findViewById(R.id.bt_close);
        this.closeButton = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbeTiaFragment.this.dismiss();
            }
        });
        this.rangeSeekbar = (CrystalRangeSeekbar) inflate.findViewById(R.id.rangeSeekbar);
        this.cutEndView = (TextView) inflate.findViewById(R.id.tv_cut_end);
        this.cutStartView = (TextView) inflate.findViewById(R.id.tv_cut_start);
        Button button2 = (Button) inflate.findViewById(R.id.bt_trim);
        this.trimButton = button2;
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbeTiaFragment albeTiaFragment = AlbeTiaFragment.this;
                // The result is delivered only when an AudioListActivity hosts the sheet; the
                // sheet is dismissed either way.
                if (albeTiaFragment.getActivity() instanceof AudioListActivity) {
                    AudioListActivity audioListActivity = (AudioListActivity) albeTiaFragment.getActivity();
                    // Lower thumb value in whole seconds; this is the only position returned, and
                    // the upper thumb is not sent.
                    int intValue = albeTiaFragment.rangeSeekbar.getSelectedMinValue().intValue();
                    if (audioListActivity == null) {
                        throw null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("start_time", String.valueOf(intValue));
                    intent.putExtra("audio_path", Parcels.wrap(audioListActivity.selectedAudio));
                    // -1 is Activity.RESULT_OK, so the caller receives the start time as a string
                    // extra and the wrapped audio under audio_path.
                    audioListActivity.setResult(-1, intent);
                    audioListActivity.finish();
                }
                albeTiaFragment.dismiss();
            }
        });
        // Arguments with duration and fixGap must be set before the sheet is shown; with no
        // arguments this throws, and a missing key reads as 0.
        Bundle arguments = getArguments();
        this.duration = arguments.getInt("duration");
        this.fixGap = arguments.getInt("fixGap");
        // Truncating division: a duration of 95500 ms gives a maximum of 95 seconds, shown as
        // 01:35.
        int i = this.duration / 1000;
        // The seekbar fields are all set before apply() so it redraws with the new bounds in one pass.
        this.rangeSeekbar.fixGap = this.fixGap;
        this.rangeSeekbar.absoluteMaxValue = this.rangeSeekbar.maxValue = i;
        this.rangeSeekbar.minValue = 0.0f;
        this.rangeSeekbar.absoluteMinValue = 0.0f;
        this.rangeSeekbar.setLeft(0);
        this.rangeSeekbar.setRight(12);
        this.rangeSeekbar.apply();
        this.endTimeView.setText(formatTime(i));
        this.cutEndView.setText(formatTime(this.fixGap));
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeChangeListener(this));
        this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new FinalValueListener(this));
        return inflate;
    }

    // Formats seconds as mm:ss, or as hh:mm:ss from 3599 seconds on.
    public String formatTime(int i) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Example: 125 gives 02:05; 3725 gives 01:02:05, because 3725 / 3600 is 1 and 3725 / 60 is
        // 62, whose remainder 2 is the minutes.
        if (i < 3599) {
            int i2 = i / 60;
            return decimalFormat.format((long) (Integer.parseInt("0") + i2)) + ":" + decimalFormat.format((long) (Integer.parseInt("0") + (i % 60)));
        }
        int i3 = (i / 60) + Integer.parseInt("0");
        return decimalFormat.format((long) ((i / 3600) + Integer.parseInt("0"))) + ":" + decimalFormat.format((long) ((i3 % 60) + Integer.parseInt("0"))) + ":" + decimalFormat.format((long) (Integer.parseInt("0") + (i % 60)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
