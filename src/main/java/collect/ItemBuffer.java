/*
 * Holds one growable list of objects, created empty and not synchronized.
 */
package collect;

import java.util.ArrayList;

public final class ItemBuffer {
    public final ArrayList<Object> items = new ArrayList<>();
}
