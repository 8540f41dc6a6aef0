/*
 * Holds the SharedPreferences given at construction in a public final field for callers to read.
 */
package app.albetia.prefs;

import android.content.SharedPreferences;

public class PreferenceStore {
    public final SharedPreferences prefs;
    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }
}
