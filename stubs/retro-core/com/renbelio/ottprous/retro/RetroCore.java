// Stand-in for the libretro core (a host program): it takes the content path and counts frames; it emulates nothing.
package com.renbelio.ottprous.retro;

import android.os.Build;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class RetroCore {
    public final String coreId;
    private String contentPath;
    private long frames;
    private int buttons;
    private float volume = 1f;

    public RetroCore(String coreId) {
        this.coreId = coreId;
    }

    /** The core ships with the host, so its artifact has nothing to download and never expires. */
    public static RetroCoreArtifact artifact(String coreId) {
        return new RetroCoreArtifact(coreId, Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "", "", "", 0L, Long.MAX_VALUE);
    }

    public boolean loadGame(String path) {
        if (path == null || !new File(path).isFile()) return false;
        contentPath = path;
        frames = 0;
        return true;
    }

    public void runFrame() {
        if (contentPath != null) frames++;
    }

    public long getFrames() {
        return frames;
    }

    public void setButton(int id, boolean pressed) {
        buttons = pressed ? buttons | (1 << id) : buttons & ~(1 << id);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public byte[] serialize() {
        return (contentPath + "\n" + frames).getBytes(StandardCharsets.UTF_8);
    }

    public boolean unserialize(byte[] state) {
        String[] parts = new String(state, StandardCharsets.UTF_8).split("\n");
        if (parts.length != 2 || !parts[0].equals(contentPath)) return false;
        frames = Long.parseLong(parts[1]);
        return true;
    }

    public void unload() {
        contentPath = null;
    }
}
