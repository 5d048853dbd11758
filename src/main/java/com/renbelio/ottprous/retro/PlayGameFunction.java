/*
 * Adapts a RetroDownloadState callback to a Kotlin Function1, routing each invocation by kind.
 * Kind 0 goes to RetroGamesActivityPlayGame.postCoreProgress, and any other value goes to
 * postGameProgress, both with the stored activity.
 */
package com.renbelio.ottprous.retro;

import kotlin.jvm.functions.Function1;

public final class PlayGameFunction implements Function1 {
    // Selects which playGame callback runs
    public final int kind;
    public final RetroGamesActivity activity;

    public PlayGameFunction(RetroGamesActivity retroGamesActivity, int kind) {
        this.kind = kind;
        this.activity = retroGamesActivity;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 0:
                // The argument is cast without a check, so a non-null argument that is not a
                // RetroDownloadState throws ClassCastException.
                return RetroGamesActivityPlayGame.postCoreProgress(this.activity, (RetroDownloadState) state);
            default:
                return RetroGamesActivityPlayGame.postGameProgress(this.activity, (RetroDownloadState) state);
        }
    }
}
