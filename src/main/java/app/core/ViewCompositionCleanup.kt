package app.core

import android.view.View
import androidx.compose.runtime.Recomposer
import com.turbodev.turboott.R
import kotlinx.coroutines.flow.first

internal suspend fun clearRecomposerOnShutdown(
    recomposer: Recomposer,
    view: View,
) {
    try {
        // Suspends until the recomposer shuts down; the finally block also runs if this coroutine
        // is cancelled earlier.
        recomposer.currentState.first { it == Recomposer.State.ShutDown }
    } finally {
        // Remove the recomposer from the view only if it is still the one
        // associated with it.
        val tagCurrent = ViewCompositionTags.get(view)
        if (tagCurrent === recomposer) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}
