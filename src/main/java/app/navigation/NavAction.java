/*
 * Defines two navigation actions, BACK and CLOSE. getEntries returns a cached EnumEntries list in
 * declaration order.
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavAction {
	BACK,
	CLOSE;

	@NotNull
	public static EnumEntries<NavAction> getEntries() {
		return $ENTRIES;
	}

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
