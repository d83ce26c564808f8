package sale.clear.behavior.android.helpers;

import java.nio.charset.StandardCharsets;

/**
 * Utility class that converts a String into a Hashed String.
 */
public final class CryptoHelper {

	/**
	 * Applies the MurmurHash3 32-bit finalizer to the UTF-8 byte length of the input.
	 * @param stringToHash input
	 * @return the resulting hash as a decimal string
	 */
	public static String EncodeString(String stringToHash) {
		// Only the byte count is hashed, so "é" (2 UTF-8 bytes) and "ab" give the same result; a
		// null input throws.
		int hash = stringToHash.getBytes(StandardCharsets.UTF_8).length;
		hash = (hash ^ (hash >>> 16)) * 0x85EBCA6B;
		hash = (hash ^ (hash >>> 13)) * 0xC2B2AE35;
		hash = hash ^ (hash >>> 16);
        return String.valueOf(hash);
	}
}
