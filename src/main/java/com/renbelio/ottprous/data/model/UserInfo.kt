package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Counts and dates stay String?; only auth is Int. Parameters without defaults must be given
 * explicitly, even as null.
 */
data class UserInfo(
    val username: String?,
    val password: String? = null,
    val message: String? = null,
    val auth: Int? = null,
    val status: String?,
    @field:JsonName("exp_date") val expDate: String?,
    @field:JsonName("is_trial") val isTrial: String?,
    @field:JsonName("active_cons") val activeCons: String?,
    @field:JsonName("created_at") val createdAt: String? = null,
    @field:JsonName("max_connections") val maxConnections: String?,
    @field:JsonName("allowed_output_formats") val allowedOutputFormats: List<String>?
)
