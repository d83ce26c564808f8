/*
 * Implements a Kotlin floating-point range whose bounds are both fixed at 0.0F. contains is
 * therefore true only for values that compare equal to zero, which includes -0.0F, and false for
 * NaN.
 */
package app.ranges;

import kotlin.ranges.ClosedFloatingPointRange;

/**
 * The range 0.0..0.0; every instance is equal to every other.
 */
public final class ZeroFloatRange implements ClosedFloatingPointRange {
	@Override
	public final boolean equals(Object o) {
		if (o instanceof ZeroFloatRange) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Float.hashCode(0.0F) is 0, so this always yields 0.
		int start = Float.hashCode(0.0F) * 31;
		return Float.hashCode(0.0F) + start;
	}

	@Override
	public final Float getStart() {
		return 0.0F;
	}

	@Override
	public final Float getEndInclusive() {
		return 0.0F;
	}

	@Override
	public final boolean lessThanOrEquals(Comparable a, Comparable b) {
		// Both arguments are cast to Float, so any other Comparable throws ClassCastException.
		return (Float) a <= (Float) b;
	}

	@Override
	public final boolean contains(Comparable value) {
		return lessThanOrEquals(getStart(), value) && lessThanOrEquals(value, getEndInclusive());
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}

	@Override
	public final String toString() {
		return "0.0..0.0";
	}
}
