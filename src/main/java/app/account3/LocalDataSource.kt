package app.account3

import android.content.Context
import android.content.SharedPreferences
import app.loyalty.withIoContext

/**
 * The app's key-value store: strings in one SharedPreferences file, read and written off the main
 * thread. Reads return null for a missing key.
 */
class LocalDataSource(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("local_data_source", Context.MODE_PRIVATE)

    suspend fun read(key: String): Any? = withIoContext { AccountPrefsOperation(1, this, key).run() }

    suspend fun write(key: String, value: String) {
        withIoContext { prefs.edit().putString(key, value).commit() }
    }

    suspend fun remove(key: String) {
        withIoContext { AccountPrefsOperation(0, this, key).run() }
    }

    suspend fun get(key: String): Any? = read(key)

    suspend fun put(key: String, value: String) = write(key, value)

    suspend fun save(key: String, value: String) = write(key, value)

    suspend fun clear(key: String) = remove(key)
}
