/*
 * Converts stored text to and from collections: a delimited key-value string into a map, JSON text
 * into lists or string-keyed maps, and any value back to JSON. Each method catches exceptions,
 * logs them at error priority, and returns an empty or partial result instead of throwing.
 */
package com.braze.support

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object DataStoreUtils {

    @SuppressWarnings("CyclomaticComplexMethod")
    inline fun <reified T> stringToMap(
        string: String,
        entryDelimiter: String = ",",
        keyValueDelimiter: String = ":"
    ): Map<String, T> {
        if (string.isBlank()) {
            return mapOf()
        }
        val result = mutableMapOf<String, T>()
        try {
            // Entries are trimmed and empty ones dropped, so ",a:1,," yields only "a". The limit
            // of 2 splits on the first delimiter only, so "a:b:c" maps "a" to "b:c".
            string.split(entryDelimiter)
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { entry ->
                    val pair = entry.split(keyValueDelimiter, limit = 2).map { it.trim() }

                    // Only String values are supported.
                    if (T::class == String::class) {
                        result[pair[0]] = pair[1] as T
                    }
                }

            return result
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to parse string to map: '$string'" }
            // An entry without the key-value delimiter makes pair[1] throw, so only the entries
            // parsed before it are returned.
            return result
        }
    }

    inline fun <reified T> jsonStringToList(jsonString: String): List<T> {
        if (jsonString.isBlank()) {
            return emptyList()
        }
        // A literal JSON "null", with or without surrounding whitespace, gives an empty list
        // instead of being decoded.
        if (jsonString.trim() == "null") {
            return emptyList()
        }
        try {
            return Json.decodeFromString<List<T>>(jsonString)
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to parse JSON list: '$jsonString'" }
            return emptyList()
        }
    }

    inline fun <reified T : Any> jsonStringToStringMap(jsonString: String): Map<String, T> {
        if (jsonString.isBlank()) {
            return mapOf()
        }
        if (jsonString.trim() == "null") {
            return mapOf()
        }
        try {
            return Json.decodeFromString(serializer<Map<String, T>>(), jsonString)
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to parse JSON map: '$jsonString'" }
            return mapOf()
        }
    }

    inline fun <reified T : Any> toJsonString(data: T): String {
        return try {
            Json.encodeToString(data)
        } catch (e: Exception) {
            brazelog(E, e) { "Failed to convert data to JSON string" }
            // The fallback is empty JSON of the matching shape; anything that is not a List gets
            // "{}".
            when (data) {
                is Map<*, *> -> "{}"
                is List<*> -> "[]"
                else -> "{}"
            }
        }
    }
}
