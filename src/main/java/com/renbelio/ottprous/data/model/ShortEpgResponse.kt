/*
 * Wraps the "epg_listings" array, which is null when the key is absent.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class ShortEpgResponse(
    @field:SerializedName("epg_listings") val listings: List<EpgListing>? = null
)
