/*
 * Runs the launch of one game as the suspend block that RetroGamesActivity.playGame passes to
 * lifecycleScope.launch. It looks up the core artifact, reports it, then ensures the ROM while
 * forwarding its download states. When the ROM result succeeds, it starts RetroEmulatorActivity
 * with the ROM path, core id, game id and title. The finally block clears activity.busy on
 * success, on a failed ROM result and on any exception. The companion functions pass states to
 * showCoreState or showGameState, and the post variants do so through runOnUiThread.
 */
package com.renbelio.ottprous.retro

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** RetroGamesActivity.playGame: gets the core, downloads the ROM, then opens the emulator. */
@Suppress("UNCHECKED_CAST")
class RetroGamesActivityPlayGame(
    private val activity: RetroGamesActivity,
    private val game: RetroApiGame,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val core = RetroCore.artifact(game.coreId)
            (PlayGameFunction(activity, 0) as (RetroDownloadState) -> Unit)(RetroDownloadState.Ready(core.downloadUrl))
            val rom = RetroRomManager.ensure(activity, game, PlayGameFunction(activity, 1) as (RetroDownloadState) -> Unit)
                .getOrNull() ?: return
            activity.startActivity(
                Intent(activity, RetroEmulatorActivity::class.java)
                    .putExtra(RetroEmulatorActivity.EXTRA_CONTENT_PATH, rom.path)
                    .putExtra(RetroEmulatorActivity.EXTRA_CORE_ID, core.coreId)
                    .putExtra(RetroEmulatorActivity.EXTRA_GAME_ID, game.id)
                    .putExtra(RetroEmulatorActivity.EXTRA_TITLE, game.title)
            )
        } finally {
            activity.busy = false
        }
    }

    companion object {
        @JvmStatic
        fun postCoreProgress(activity: RetroGamesActivity, state: RetroDownloadState): Any {
            activity.runOnUiThread(PlayGameRunnable(activity, state, 0))
            return Unit
        }

        @JvmStatic
        fun postGameProgress(activity: RetroGamesActivity, state: RetroDownloadState): Any {
            activity.runOnUiThread(PlayGameRunnable(activity, state, 1))
            return Unit
        }

        @JvmStatic
        fun reportCoreProgress(activity: RetroGamesActivity, state: RetroDownloadState) {
            activity.showCoreState(state)
        }

        @JvmStatic
        fun reportGameProgress(activity: RetroGamesActivity, state: RetroDownloadState) {
            activity.showGameState(state)
        }
    }
}
