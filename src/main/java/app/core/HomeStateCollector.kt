package app.core

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Collects the home view model's state for the activity's lifetime; HomeStateApplier applies each one. */
class HomeStateCollector(private val activity: HomeActivityTonnySlc) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val apply = HomeStateApplier(activity, null) as suspend (LoadState) -> Unit
        activity.homeViewModel.uiState.collect { apply(it) }
    }
}
