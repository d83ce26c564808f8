/*
 * Wraps one insertion-ordered, raw-typed LinkedHashMap that callers read and modify directly.
 */
package app.checkout.api;

import java.util.LinkedHashMap;

public final class ResultCache {
   public final LinkedHashMap entries = new LinkedHashMap<>();
}
