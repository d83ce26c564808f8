package encoding

import android.net.Uri
import java.net.URLEncoder

/**
 * Encodes a value for a route's query (UTF-8, a space as %20: navigation decodes the query as a URI's, where a form
 * encoding's "+" would stay a plus).
 */
fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

/** Escapes the characters that would break a route's query (&, ?, /, %, # ...). */
fun escapeUrlSpecial(value: String): String = Uri.encode(value)
