/*
 * Runs caller-supplied lambdas so that any Exception they throw is logged and swallowed instead of
 * propagating. Each overload logs through SDKLog, tagged with the lambda's runtime class name, and
 * the value-returning forms hand back a default, which is null in the shorter overloads.
 */
package sale.clear.behavior.android.helpers;

import sale.clear.behavior.android.helpers.functions.GenericFunction;
import sale.clear.behavior.android.helpers.functions.SupplierFunction;
import sale.clear.behavior.android.helpers.functions.VoidFunction;
import sale.clear.behavior.android.log.SDKLog;

public class Invoke {

	public static void secureRun(VoidFunction function) {
		try {
			function.apply();
			} catch (Exception ex) {
				SDKLog.e(function.getClass().getName(), ex);
			}
	}

	public static <R> R secureRun(SupplierFunction<R> function) {
		return secureRun(function, null);
	}

	/**
	 * Only Exception is caught, so Errors still propagate to the caller.
	 */
	public static <R> R secureRun(SupplierFunction<R> function, R defaultReturn) {
		try {
			return function.get();
		} catch (Exception ex) {
			SDKLog.e(function.getClass().getName(), ex);
			return defaultReturn;
		}
	}

	public static <T, R> R secureRun(GenericFunction<T, R> function,
					   T typedVar) {
		return secureRun(function, typedVar, null);
	}

	public static <T, R> R secureRun(GenericFunction<T, R> function, T typedVar,
							R defaultReturn) {
		try {
			return function.apply(typedVar);
		} catch (Exception ex) {
			SDKLog.e(function.getClass().getName(), ex);
			return defaultReturn;
		}
	}
}
