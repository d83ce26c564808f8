/*
 * Static conversions for building values: an int array mapped element by element and joined with
 * no separator, and booleans rendered as 1 or 0.
 */
package sale.clear.behavior.android.helpers;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import sale.clear.behavior.android.collectors.HdrTypeNameMapper;

public class ConverterHelper {
	public static String IntArrayToString(int[] numbers) {
		return IntStream
				.of(numbers)
				.mapToObj(new HdrTypeNameMapper())
				.collect(Collectors.joining(""));
	}

	public static String ToBitString(boolean b) {
		return String.valueOf(ToBit(b));
	}

	public static int ToBit(boolean b) {
		return b ? 1 : 0;
	}
}
