package app.navigation2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportTopic {
    FAQ("faq"),
    EXCHANGES_AND_RETURNS("exchanges_and_returns"),
    PHONE("phone"),
    WHATSAPP("whatsapp"),
    EMAIL("email"),
    GENERAL_TERMS("general_terms");


    @NotNull
    private final String analyticsId;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SupportTopic(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    @NotNull
    public final String getAnalyticsId() {
        return this.analyticsId;
    }

    @NotNull
    public static EnumEntries<SupportTopic> getEntries() {
        return $ENTRIES;
    }
}
