/*
 * Runnable whose behaviour is fixed by its kind. Kind 0 loads the emoji registry inside a named
 * trace section, kind 1 does nothing, and any other kind only reads a static field of
 * NavigationBarItemView.
 */
package app.core;

import android.os.Trace;

import com.google.android.material.navigation.NavigationBarItemView;

public final class EmojiInitTask implements Runnable {
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    int i = TraceHelper.level;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is skipped while no registry instance exists.
                    if (EmojiRegistry.instance != null) {
                        EmojiRegistry.get().load();
                    }
                } catch (Throwable th) {
                    int i2 = TraceHelper.level;
                    // Ends the section before rethrowing, so begin and end stay paired on this
                    // thread even when loading fails.
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                return;
            case 1:
                break;
            default:
                int[] iArr2 = NavigationBarItemView.z;
                return;
        }
    }

    public EmojiInitTask(int i) {
        this.kind = i;
    }

    /**
     * Both arguments are ignored, and kind 2 sends run() to the default branch.
     */
    public EmojiInitTask(NavigationBarItemView navigationBarItemView, int i) {
        this.kind = 2;
    }

    private final void doNothing() {
    }
}
