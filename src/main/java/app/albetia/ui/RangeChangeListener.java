/*
 * Logs each intermediate range change while a thumb is dragged; the fragment passed to the
 * constructor is not kept.
 */
package app.albetia.ui;

import android.util.Log;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class RangeChangeListener implements OnRangeSeekbarChangeListener {
    public RangeChangeListener(AlbeTiaFragment albeTiaFragment) {
    }

    public void valueChanged(Number number, Number number1) {
        Log.d("CHANGE: ", "valueChanged" + number + " " + number1);
    }
}
