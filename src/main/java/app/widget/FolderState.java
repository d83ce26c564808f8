/*
 * Three states for a folder. The entries list is built once from values() when the class loads.
 */
package app.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FolderState {

   CURRENT,
   LOCKED,
   PREVIOUS;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<FolderState> getEntries() {
      // Returns the same cached EnumEntries object on every call.
      return $ENTRIES;
   }
}
