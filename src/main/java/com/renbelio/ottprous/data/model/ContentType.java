/*
 * Lists the three content kinds, LIVE, VOD and SERIES, and exposes them as a cached Kotlin
 * EnumEntries list.
 */
package com.renbelio.ottprous.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    LIVE,
    VOD,
    SERIES;

    private static final EnumEntries<ContentType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContentType> getEntries() {
        return entries;
    }
}
