/*
 * Identifies a page of items by start index, page size and filter, and builds a SettingsObserver
 * from those same three values.
 */
package app.text

import app.ui.SettingsObserver

internal class ItemKey(
    val startIndex: Int,
    val pageSize: Int,
    val filter: ActionCallback
) : BasketDetailsResponse {

    override fun create(scope: ItemFactoryScope): ItemHolder {
        return SettingsObserver(startIndex, pageSize, filter)
    }

    override fun equals(other: Any?): Boolean {
        return other is ItemKey
                && other.startIndex == startIndex
                && other.pageSize == pageSize
                && other.filter == filter
    }

    override fun hashCode(): Int {
        // Uses all three fields that equals compares; for example, startIndex 0 and pageSize 10
        // give filter.hashCode()*31+10.
        return (startIndex * 31 + filter.hashCode()) * 31 + pageSize
    }
}
