/*
 * Wraps a named, app-private SharedPreferences file with single-call writers for strings and
 * booleans.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(mContext: Context, name: String?) {
    val prefs: SharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putString(key: String?, value: String?) {
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // result is reported.
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object
}
