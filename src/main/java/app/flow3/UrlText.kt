/*
 * Prepares text for URLs: full percent-encoding, escaping only ampersand and hash, and accent-free
 * lowercase normalization.
 */
package app.flow3

import java.net.URLEncoder
import java.text.Normalizer

/**
 * Applies the pairs in list order, so "a&b#c" becomes "a%26b%23c".
 */
fun String.escapeUrlSpecial(): String =
    replacements.fold(this) { acc, (s, replacement) ->
        acc.replace(s, replacement)
    }

/**
 * URLEncoder turns spaces into "+", so "a b" becomes "a%20b".
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "utf-8")
    .replace("+", "%20")


val replacements: List<Pair<String, String>> = listOf("&" to "%26", "#" to "%23")

/**
 * Remove accents and lowercase
 */
val String.stripAccents: String
    get() =
        Normalizer
            .normalize(trim(), Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
            .lowercase()
