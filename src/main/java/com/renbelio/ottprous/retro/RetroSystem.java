/*
 * Catalogs the supported game systems, each with a lowercase id, display title, default core id,
 * accepted file extensions, a BIOS flag and extra lookup ids. Companion.fromId normalizes a string
 * and scans the entries in declaration order, matching it against the id or any alias. The static
 * fromId delegates to it. All constants but MEGA_DRIVE go through the mask constructor to take
 * defaults, and only MEGA_DRIVE supplies aliases itself.
 */
package com.renbelio.ottprous.retro;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public enum RetroSystem {
    /**
     * Mask 48 is 0x30, so both defaults apply: needsBios becomes false, ignoring the passed value,
     * and the null aliases become an empty set.
     */
    ATARI_2600("atari2600", "Atari 2600", "stella", SetsKt.setOf(new String[]{"a26", "bin"}), false, null, 48, null),
    ATARI_7800("atari7800", "Atari 7800", "prosystem", SetsKt.setOf("a78"), false, null, 48, null),
    NES("nes", "Nintendo", "fceumm", SetsKt.setOf("nes"), false, null, 48, null),
    GAME_BOY("gb", "Game Boy", "gambatte", SetsKt.setOf("gb"), false, null, 48, null),
    GAME_BOY_COLOR("gbc", "Game Boy Color", "gambatte", SetsKt.setOf("gbc"), false, null, 48, null),
    MASTER_SYSTEM("sms", "Master System", "smsplus_gx", SetsKt.setOf("sms"), false, null, 48, null),
    SNES("snes", "Super Nintendo", "snes9x", SetsKt.setOf(new String[]{"smc", "sfc"}), false, null, 48, null),
    /**
     * Calls the six-argument constructor directly, so no defaults apply and fromId("genesis")
     * resolves to this entry.
     */
    MEGA_DRIVE("megadrive", "Mega Drive", "genesis_plus_gx", SetsKt.setOf(new String[]{"md", "gen", "bin", "smd"}), false, SetsKt.setOf("genesis")),
    /**
     * Mask 32 is 0x20, so only the aliases default applies and the explicit true for needsBios is
     * kept.
     */
    PS1("ps1", "PlayStation", "pcsx_rearmed", SetsKt.setOf(new String[]{"cue", "chd", "pbp", "bin", "iso"}), true, null, 32, null),
    N64("n64", "Nintendo 64", "parallel_n64", SetsKt.setOf(new String[]{"n64", "z64", "v64"}), false, null, 48, null),
    GBA("gba", "Game Boy Advance", "mgba", SetsKt.setOf("gba"), false, null, 48, null),
    NDS("nds", "Nintendo DS", "melonds", SetsKt.setOf("nds"), false, null, 48, null),
    MAME("arcade", "Arcade", "mame2003_plus", SetsKt.setOf("zip"), false, null, 48, null),
    /**
     * Shares the zip extension with MAME, as bin is shared by several entries above. fromId never
     * looks at extensions, so these overlaps do not affect lookup.
     */
    NEO_GEO("neogeo", "Neo Geo", "fbneo", SetsKt.setOf("zip"), true, null, 32, null);
    private final Set<String> aliases;
    private final String defaultCoreId;
    private final Set<String> extensions;
    private final boolean needsBios;
    private final String systemId;
    private final String title;
    /**
     * Built from values() once at class initialization. getEntries returns this same list, and its
     * declaration order decides which entry fromId finds first.
     */
    private static final EnumEntries<RetroSystem> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static EnumEntries<RetroSystem> getEntries() {
        return $ENTRIES;
    }

    private RetroSystem(String systemId, String title, String defaultCoreId, Set<String> extensions, boolean needsBios, Set<String> aliases) {
        this.systemId = systemId;
        this.title = title;
        this.defaultCoreId = defaultCoreId;
        this.extensions = extensions;
        this.needsBios = needsBios;
        this.aliases = aliases;
    }

    // Bits 0x10 and 0x20 of the mask select the defaults for needsBios and aliases
    RetroSystem(String systemId, String title, String defaultCoreId, Set extensions, boolean needsBios, Set aliases, int defaultsMask, DefaultConstructorMarker marker) {
        this(systemId, title, defaultCoreId, extensions, (defaultsMask & 0x10) != 0 ? false : needsBios, (defaultsMask & 0x20) != 0 ? EmptySet.INSTANCE : aliases);
    }

    public final String getSystemId() {
        return this.systemId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDefaultCoreId() {
        return this.defaultCoreId;
    }

    public final Set<String> getExtensions() {
        return this.extensions;
    }

    public final boolean getNeedsBios() {
        return this.needsBios;
    }

    public final Set<String> getAliases() {
        return this.aliases;
    }

    public static RetroSystem fromId(String id) {
        return Companion.fromId(id);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final RetroSystem fromId(String id) {
            Object obj;
            // Null, empty or whitespace-only input returns null without scanning the entries.
            if (id == null || StringsKt.isBlank(id)) {
                return null;
            }
            // Example: " Genesis " trims to "Genesis" and lowercases to "genesis", which matches
            // no systemId but does match MEGA_DRIVE's alias. Locale.ROOT keeps the lowercasing
            // independent of the device locale.
            String key = StringsKt.trim((CharSequence) id).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
            Iterator<RetroSystem> it = RetroSystem.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                RetroSystem system = (RetroSystem) next;
                // The first entry whose id or alias equals key wins. The comparison is exact, so
                // it relies on the stored ids and aliases being lowercase, as they all are.
                if (Intrinsics.areEqual(system.getSystemId(), key) || system.getAliases().contains(key)) {
                    obj = next;
                    break;
                }
            }
            // Stays null when the loop ends without a match.
            return (RetroSystem) obj;
        }
    }
}
