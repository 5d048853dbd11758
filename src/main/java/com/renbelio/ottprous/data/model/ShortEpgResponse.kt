package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName as ud1

/**
 * Built without arguments, listings is null, not an empty list.
 */
data class ShortEpgResponse(
    @field:ud1("epg_listings") val listings: List<EpgListing>? = null
)
