/*
 * Value-producing lambda whose get may throw IOException, unlike java.util.function.Supplier.
 */
package sale.clear.behavior.android.helpers.functions;

import java.io.IOException;

@FunctionalInterface
public interface SupplierFunction<T> {
		T get() throws IOException;
}
