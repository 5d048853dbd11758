package com.renbelio.ottprous.retro;

import app.core.a12;
import app.core.hs;
import app.core.lz;
import app.core.rf0;
import app.core.rz;
import app.core.sf0;
import app.core.xi1;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * One entry per supported console. fromId matches on systemId and aliases, so an id or alias
 * repeated in a later entry would be shadowed by the earlier one.
 */
public enum RetroSystem {
    /**
     * Mask 48 sets both default bits, so needsBios is forced false and aliases take the default
     * whatever is passed. Extensions overlap between entries ("bin" for 2600, Mega Drive and PS1;
     * "zip" for Arcade and Neo Geo), so an extension alone does not pick one system.
     */
    ATARI_2600("atari2600", "Atari 2600", "stella", rf0.R(new String[]{"a26", "bin"}), false, null, 48, null),
    ATARI_7800("atari7800", "Atari 7800", "prosystem", rf0.Q("a78"), false, null, 48, null),
    NES("nes", "Nintendo", "fceumm", rf0.Q("nes"), false, null, 48, null),
    GAME_BOY("gb", "Game Boy", "gambatte", rf0.Q("gb"), false, null, 48, null),
    GAME_BOY_COLOR("gbc", "Game Boy Color", "gambatte", rf0.Q("gbc"), false, null, 48, null),
    MASTER_SYSTEM("sms", "Master System", "smsplus_gx", rf0.Q("sms"), false, null, 48, null),
    SNES("snes", "Super Nintendo", "snes9x", rf0.R(new String[]{"smc", "sfc"}), false, null, 48, null),
    /**
     * Mega Drive uses the six-argument constructor so its "genesis" alias is kept;
     * fromId("Genesis") returns this entry.
     */
    MEGA_DRIVE("megadrive", "Mega Drive", "genesis_plus_gx", rf0.R(new String[]{"md", "gen", "bin", "smd"}), false, rf0.Q("genesis")),
    /**
     * Mask 32 defaults only the aliases, so needsBios true is kept; Neo Geo works the same way.
     */
    PS1("ps1", "PlayStation", "pcsx_rearmed", rf0.R(new String[]{"cue", "chd", "pbp", "bin", "iso"}), true, null, 32, null),
    N64("n64", "Nintendo 64", "parallel_n64", rf0.R(new String[]{"n64", "z64", "v64"}), false, null, 48, null),
    GBA("gba", "Game Boy Advance", "mgba", rf0.Q("gba"), false, null, 48, null),
    NDS("nds", "Nintendo DS", "melonds", rf0.Q("nds"), false, null, 48, null),
    MAME("arcade", "Arcade", "mame2003_plus", rf0.Q("zip"), false, null, 48, null),
    NEO_GEO("neogeo", "Neo Geo", "fbneo", rf0.Q("zip"), true, null, 32, null);
    private final Set<String> aliases;
    private final String defaultCoreId;
    private final Set<String> extensions;
    private final boolean needsBios;
    private final String systemId;
    private final String title;
    /**
     * Built once from values(), so iteration follows declaration order and fromId returns the
     * earliest matching entry.
     */
    private static final rz<RetroSystem> $ENTRIES = a12.k(values());
    public static final Companion Companion = new Companion((hs) null);

    public static rz<RetroSystem> getEntries() {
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
    RetroSystem(String systemId, String title, String defaultCoreId, Set extensions, boolean needsBios, Set aliases, int defaultsMask, hs marker) {
        this(systemId, title, defaultCoreId, extensions, (defaultsMask & 0x10) != 0 ? false : needsBios, (defaultsMask & 0x20) != 0 ? lz.j : aliases);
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

    public static final class Companion {
        public Companion(hs marker) {
            this();
        }

        private Companion() {
        }

        public final RetroSystem fromId(String id) {
            Object obj;
            // Null input returns null without scanning the entries.
            if (id == null || xi1.G0(id)) {
                return null;
            }
            // Lowercasing with Locale.ROOT keeps matching independent of the device locale. All
            // ids and aliases are lowercase literals, so "SNES" finds SNES.
            String key = xi1.V0(id).toString().toLowerCase(Locale.ROOT);
            sf0.m(key, "toLowerCase(...)");
            Iterator<RetroSystem> it = RetroSystem.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // No match yields null rather than throwing.
                    obj = null;
                    break;
                }
                Object next = it.next();
                RetroSystem system = (RetroSystem) next;
                if (sf0.g(system.getSystemId(), key) || system.getAliases().contains(key)) {
                    obj = next;
                    break;
                }
            }
            return (RetroSystem) obj;
        }
    }
}
