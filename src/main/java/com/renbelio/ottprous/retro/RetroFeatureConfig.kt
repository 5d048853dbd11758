/*
 * Feature settings that, built with no arguments, are disabled, at catalog version zero and with
 * no envelope.
 */
package com.renbelio.ottprous.retro

data class RetroFeatureConfig(
    val enabled: Boolean = false,
    val catalogVersion: Long = 0L,
    val catalogEnvelope: String? = null
)
