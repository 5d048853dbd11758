/*
 * Packs an activity and a RetroDownloadState, both captured at construction, into a Runnable. run
 * forwards both to RetroGamesActivityPlayGame.reportCoreProgress when kind is 0, and to
 * reportGameProgress for any other kind.
 */
package com.renbelio.ottprous.retro;

public final class PlayGameRunnable implements Runnable {
    // Selects which playGame callback runs
    public final int kind;
    public final RetroGamesActivity activity;
    /**
     * Captured once, so every call to run reports the same state reference, however often it runs.
     */
    public final RetroDownloadState state;

    public PlayGameRunnable(RetroGamesActivity retroGamesActivity, RetroDownloadState retroDownloadState, int kind) {
        this.kind = kind;
        this.activity = retroGamesActivity;
        this.state = retroDownloadState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RetroGamesActivityPlayGame.reportCoreProgress(this.activity, this.state);
                return;
            default:
                RetroGamesActivityPlayGame.reportGameProgress(this.activity, this.state);
                return;
        }
    }
}
