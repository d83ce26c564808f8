package app.account3

import android.content.SharedPreferences.Editor as SharedPrefsEditor

// Mode 0 removes the key and commits; any other mode reads the stored string.
class AccountPrefsOperation(
    private val mode: Int,
    private val holder: LocalDataSource,
    private val key: String
) {
    /**
     * The result type depends on mode, so callers must cast it.
     */
    suspend fun run(): Any? {
        return when (mode) {
            0 -> {
                // This cast throws ClassCastException if edit() returns another editor type.
                val editor = holder.prefs.edit() as SharedPrefsEditor
                editor.remove(key)
                editor.commit()
            }

            else -> holder.prefs.getString(key, null)
        }
    }
}
