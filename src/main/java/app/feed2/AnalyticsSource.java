/*
 * Lists four analytics sources, each carrying the string returned by getAnalyticsId; getEntries
 * returns an EnumEntries list built once, in declaration order, when the class is initialized.
 */
package app.feed2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsSource {
	BRAND("Brand"),
	CATEGORY("Category"),
	ZENLERIX("Zenlerix"),
	SEARCH("Search");

	private static final EnumEntries ENTRIES;

	@NotNull
	private final String analyticsId;

	AnalyticsSource(String analyticsId) {
		this.analyticsId = analyticsId;
	}

	@NotNull
	public final String getAnalyticsId() {
		return this.analyticsId;
	}

	@NotNull
	public static EnumEntries<AnalyticsSource> getEntries() {
		return ENTRIES;
	}

	static {
		ENTRIES = EnumEntriesKt.enumEntries(values());
	}

}
