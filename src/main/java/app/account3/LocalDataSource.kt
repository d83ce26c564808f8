package app.account3

import android.content.Context

/**
 * The app's small key-value store on the device (strings under a key).
 */
class LocalDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("local_data", Context.MODE_PRIVATE)

    fun get(key: String): Any? = preferences.getString(key, null)

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun clear(key: String) {
        preferences.edit().remove(key).apply()
    }
}
