/*
 * Holds account details parsed by Gson; snake_case JSON keys map to camelCase properties through
 * SerializedName, and numeric-sounding values such as expDate and maxConnections stay strings.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only password, message, auth and createdAt have defaults; Kotlin callers must pass the rest.
 */
data class UserInfo(
    val username: String?,
    val password: String? = null,
    val message: String? = null,
    val auth: Int? = null,
    val status: String?,
    @field:SerializedName("exp_date") val expDate: String?,
    @field:SerializedName("is_trial") val isTrial: String?,
    @field:SerializedName("active_cons") val activeCons: String?,
    @field:SerializedName("created_at") val createdAt: String? = null,
    @field:SerializedName("max_connections") val maxConnections: String?,
    @field:SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>?
)
