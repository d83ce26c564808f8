/*
 * Defers computing a value from a captured argument list until invoked, with an integer selector
 * choosing the computation.
 */
package com.braze.location

import sdk.app.ElementListMessages
import sdk.app.EntryListMessages
import sdk.app.ItemListMessages
import sdk.app.PurchaseEventData
import sdk.app.RecordListMessages
import sdk.app.ValueListMessages
import kotlin.reflect.KType

/**
 * Computes one of several values from [vars], selected by [id].
 */
class ListBackedFunction(@JvmField val vars: List<Any?>, @JvmField val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
      // Ids outside 0 to 12 reach the else branch, which reads the third element as an Int.
      return when (id) {
      0 -> GooglePlayLocationUtils.describeList(vars)
      1 -> GooglePlayLocationUtils.describeListEntries(vars)
      2 -> vars.size
      // Ids 3 and 4 run the same call and need a non-empty list starting with a KType.
      3 -> (vars[0] as KType).i()
      4 -> (vars[0] as KType).i()
      5 -> ItemListMessages.describeItems(vars)
      6 -> EntryListMessages.describeEntries(vars)
      7 -> PurchaseEventData.describeEvents(vars)
      8 -> RecordListMessages.describeRecords(vars)
      9 -> RecordListMessages.summarizeRecords(vars)
      10 -> ElementListMessages.describeElements(vars)
      11 -> ValueListMessages.describeValues(vars)
      12 -> vars
      else -> vars[2] as Int
    }
   }
}
