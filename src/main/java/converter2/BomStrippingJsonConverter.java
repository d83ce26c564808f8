/*
 * Turns an HTTP response body into an object with a Moshi adapter. It first drops a leading
 * UTF8_BOM prefix if one is there, and it rejects bodies that have data left after the first JSON
 * value.
 */
package converter2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import net.io.ByteQuadWithStrings;
import net.io.Source;

import app.http.HexDecoder;

import net.http.ResponseBody;

import net.converter.Converter;

public final class BomStrippingJsonConverter implements Converter {
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    public static final ByteQuadWithStrings UTF8_BOM;
    public final JsonAdapter<Object> delegate;

    static {
        ByteQuadWithStrings byteQuadWithStrings = ByteQuadWithStrings.Companion;
        UTF8_BOM = HexDecoder.decodeHex("EFBBBF");
    }

    public BomStrippingJsonConverter(JsonAdapter<Object> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override // net.converter.Converter
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        Source source = responseBody.source();
        Object fromJson;
        try {
            ByteQuadWithStrings byteQuadWithStrings = UTF8_BOM;
            if (source.startsWith(byteQuadWithStrings)) {
                // Skips exactly the length of the prefix, so the reader starts at the first JSON
                // byte; a body without the prefix is read from its start.
                source.skip(byteQuadWithStrings.data.length);
            }
            JsonReader reader = JsonReader.of(source);
            fromJson = this.delegate.fromJson(reader);
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally releases the body on success and also when parsing or the
            // trailing-data check throws.
            responseBody.close();
        }
        return fromJson;
    }
}
