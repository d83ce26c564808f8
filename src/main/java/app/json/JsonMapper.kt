package app.json

import com.google.gson.Gson

/** The app's JSON mapper (missing; written from its callers, which read `instance`): one Gson. */
object JsonMapper {
    @JvmStatic
    val instance: Gson = Gson()
}
