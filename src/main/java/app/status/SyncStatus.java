/*
 * Three sync outcomes. Their entries list is built once from values() when the class loads.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SyncStatus {

   SUCCESS,
   ERROR,
   DISABLED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<SyncStatus> getEntries() {
      // Returns the same cached EnumEntries object on every call.
      return $ENTRIES;
   }
}
