/*
 * Three answer states in declaration order; getEntries returns the EnumEntries list built once
 * from values() when the class is initialized.
 */
package app.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RsvpStatus {
   Unanswered,
   Accepted,
   Declined;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<RsvpStatus> getEntries() {
      return ENTRIES;
   }
}
