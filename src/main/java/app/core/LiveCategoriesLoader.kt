package app.core

import com.renbelio.ottprous.data.model.XtreamCategory
import com.renbelio.ottprous.ui.player.LivePlayerActivity
import com.turbodev.turboott.R

class LiveCategoriesLoader(private val activity: LivePlayerActivity) {

    suspend fun load() {
        LivePlayerActivity.Companion.ensureChannelsLoaded(activity)

        // No modo playback, só mostra categorias que têm canais na lista carregada
        val archiveChannels = activity.getArchiveChannels()
        val categoryList = mutableListOf<XtreamCategory>()
        if (activity.playbackMode) {
            // Building a set turns each category check into a lookup; channels with a null
            // categoryId add nothing.
            val validCatIds = archiveChannels.mapNotNull { it.categoryId }.toSet()
            for (cat in HomeRepository.liveCategories) {
                if (validCatIds.contains(cat.categoryId)) {
                    categoryList.add(cat)
                }
            }
        } else {
            for (cat in HomeRepository.liveCategories) {
                // Outside playback mode, categories with a null or blank id are dropped.
                cat.categoryId?.let { if (!it.isBlank()) categoryList.add(cat) }
            }
        }
        activity.categories.clear()
        activity.categories.add(XtreamCategory("all", "TODOS"))
        activity.categories.addAll(categoryList)
        val strictCategory = activity.intent.getBooleanExtra("extra_strict_category", false)

        // In playback mode, having no archive channels fails before any category lookup.
        if (activity.playbackMode && archiveChannels.isEmpty()) {
            activity.loadFailed = true
            activity.loadErrorMessageId = R.string.thunder_no_server_resource
        } else {
            val keys = activity.getCategoryKeysFromIntent()
            // Resolution order: an exact match from findCategory, mapped to its position;
            // otherwise the first key whose normalized form is contained in a category's
            // normalized name (or where both are 24h names); otherwise -1 when strict and 0 when
            // not. For example, with key "esportes" and no exact match, a category whose
            // normalized name contains the normalized key gives that category's index.
            val index = if (keys.isEmpty()) 0 else {
                HomeRepository.findCategory(activity.categories, *keys.toTypedArray())?.let { found ->
                    activity.categories.indexOfFirst { it.categoryId == found.categoryId }
                }?.takeIf { it >= 0 } ?: keys.firstNotNullOfOrNull { key ->
                    val needle = HomeRepository.normalizeName(key)
                    activity.categories.indexOfFirst { category ->
                        val hay = HomeRepository.normalizeName(category.categoryName)
                        hay.contains(needle, false) || (HomeRepository.is24hChannel(key) && HomeRepository.is24hChannel(hay))
                    }.takeIf { it >= 0 }
                } ?: (if (activity.intent.getBooleanExtra("extra_strict_category", false)) -1 else 0)
            }
            activity.categoryIndex = index
            // Only the strict case can produce -1, and it ends loading with the not-found message.
            if (strictCategory && index < 0) {
                activity.loadFailed = true
                activity.loadErrorMessageId = R.string.thunder_streaming_not_found
            } else {
                if (index < 0) activity.categoryIndex = 0
                val categoryAdapter = activity.categoryAdapter
                // The adapter is given the activity's own list, so later changes to categories are
                // seen by the adapter.
                categoryAdapter.data = activity.categories
                categoryAdapter.selectedIndex = activity.categoryIndex
                categoryAdapter.notifyDataSetChanged()
                val cat = activity.categories.getOrNull(activity.categoryIndex)
                if (cat != null) {
                    activity.selectCategory(activity.categoryIndex, cat, false)
                }

                // Se caiu em TODOS mas vieram chaves de categoria, tenta filtrar por nome do canal
                val lookupKeys = activity.getCategoryKeysFromIntent()
                if (!strictCategory && !activity.playbackMode && lookupKeys.isNotEmpty() && activity.categoryIndex == 0) {
                    // The filter runs over every live channel rather than the selected category,
                    // and the header shows the first key in upper case.
                    val filtered = HomeRepository.liveChannels.filter { ch ->
                        lookupKeys.any { key -> LivePlayerActivity.Companion.matchesCategory(ch.name, key) }
                    }
                    if (filtered.isNotEmpty()) {
                        activity.visibleChannels = filtered
                        activity.tvCatHeader.text = lookupKeys.first().uppercase()
                        activity.channelAdapter.setChannels(activity.visibleChannels, activity.currentChannel?.id)
                    }
                }
            }
        }
        if (activity.loadFailed) {
            // A loadErrorMessageId of 0 falls back to the not-found message; ChannelTask 7 is posted
            // with the same 5000 ms delay as the toast.
            val msg = activity.getString(if (activity.loadErrorMessageId != 0) activity.loadErrorMessageId else R.string.thunder_streaming_not_found)
            ToastHelper.show(activity, msg, 5000L)
            activity.handler.postDelayed(ChannelTask(activity, 7), 5000)
        } else if (activity.playbackMode) {
            activity.setCatalogVisible(true)
            activity.rvCats.post(ChannelTask(activity, 5))
            activity.scheduleCatalogHide()
        } else {
            val keys2 = activity.getCategoryKeysFromIntent()
            val isStrict = activity.intent.getBooleanExtra("extra_strict_category", false)
            val lookupChannel = activity.intent.getIntExtra("extra_channel_id", 0)
            // An explicit id above 0 is looked up in the visible channels first, then in all
            // channels. Without an id, the choice falls to the first visible channel matching a
            // key, then the first visible channel, and then, only when not strict, the first of
            // all channels.
            val channelToPlay = if (lookupChannel > 0) {
                (activity.visibleChannels.firstOrNull { it.id == lookupChannel }
                    ?: HomeRepository.liveChannels.firstOrNull { it.id == lookupChannel })
            } else {
                activity.visibleChannels.firstOrNull { ch ->
                    keys2.isNotEmpty() && keys2.any { key ->
                        LivePlayerActivity.Companion.matchesCategory(ch.name, key)
                    }
                } ?: activity.visibleChannels.firstOrNull() ?: (if (isStrict) null else HomeRepository.liveChannels.firstOrNull())
            }
            if (channelToPlay == null) {
                // When no channel is found and neither strict mode nor an explicit id applies, the
                // method returns silently without showing the catalog.
                if (isStrict || lookupChannel > 0) {
                    ToastHelper.show(activity, activity.getString(R.string.thunder_streaming_not_found), 5000L)
                    activity.handler.postDelayed(ChannelTask(activity, 8), 5000)
                }
                return
            }
            // A channel found only in the full list is put at the front of the visible list so the
            // adapter can show and highlight it.
            if (lookupChannel > 0 && activity.visibleChannels.none { it.id == channelToPlay.id }) {
                activity.visibleChannels = listOf(channelToPlay) + activity.visibleChannels
                activity.channelAdapter.setChannels(activity.visibleChannels, channelToPlay.id)
            }
            activity.playChannel(channelToPlay, false)
            activity.setCatalogVisible(true)
            activity.rvCats.post(ChannelTask(activity, 6))
            activity.scheduleCatalogHide()
        }
    }
}
