/*
 * Serializes a value to UTF-8 JSON through the given adapter into an in-memory buffer, then wraps
 * the resulting bytes in a request body tagged with the shared JSON media type parsed once in the
 * companion object.
 */
package converter

import streams.SinkOutputStream

import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

import json.JsonParser
import json.JsonAdapter2

import io.Buffer
import io.ByteString

import jsonstream.JsonWriter

import http.RequestBody
import http.MediaTypeParser
import http.MediaType

import conversion.Converter

class JsonRequestBodyConverter(val gson: JsonParser, val adapter: JsonAdapter2) : Converter {

    override fun convert(value: Any?): Any {
        val buffer = Buffer()
        val writer = OutputStreamWriter(SinkOutputStream(buffer, 1), StandardCharsets.UTF_8)
        val jsonWriter: JsonWriter = gson.newWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing has to come before the read below, because the UTF-8 writer may still hold
        // characters it has not yet passed into the buffer.
        jsonWriter.close()
        val content: ByteString = buffer.readByteString(buffer.size)
        return RequestBody(mediaType, content)
    }

    companion object {
        val mediaType: MediaType = MediaTypeParser.parse("application/json; charset=UTF-8")
    }
}
