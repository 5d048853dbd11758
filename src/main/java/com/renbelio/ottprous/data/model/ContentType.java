package com.renbelio.ottprous.data.model;

import app.core.AppConfig;
import app.core.EntryList;

public enum ContentType {
    LIVE,
    VOD,
    SERIES;

    private static final EntryList entries = AppConfig.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
