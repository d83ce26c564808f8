/*
 * Holds one shared, insertion-ordered set of objects that is not synchronized.
 */
package registry;

import java.util.LinkedHashSet;

public abstract class Registry {
    public static final LinkedHashSet<Object> entries = new LinkedHashSet<>();
}
