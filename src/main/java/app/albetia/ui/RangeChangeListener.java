package app.albetia.ui;

import android.util.Log;

/**
 * Logs every intermediate thumb move; the fragment passed in is not kept.
 */
public class RangeChangeListener implements g.e.a.a.a_2 {
    public RangeChangeListener(AlbeTiaFragment albeTiaFragment) {
    }

    public void a(Number number, Number number1) {
        Log.d("CHANGE: ", "valueChanged" + number + " " + number1);
    }
}
