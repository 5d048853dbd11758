package com.renbelio.ottprous.data.model

import app.core.ud1

/**
 * Built without arguments, listings is null, not an empty list.
 */
data class ShortEpgResponse(
    @field:ud1("epg_listings") val listings: List<EpgListing>? = null
)
