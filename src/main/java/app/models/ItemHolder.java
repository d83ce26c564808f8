/*
 * Mutable holder for one list field, items, which starts null.
 */
package app.models;

import java.util.List;

public final class ItemHolder {

    public List items;
}
