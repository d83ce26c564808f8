package encoding

import android.net.Uri
import java.net.URLEncoder

/** Encodes a value for a route's query (form encoding, UTF-8). */
fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

/** Escapes the characters that would break a route's query (&, ?, /, %, # ...). */
fun escapeUrlSpecial(value: String): String = Uri.encode(value)
