/*
 * Holds a core download for one ABI, with a checksum, a size and an expiry in epoch seconds.
 */
package com.renbelio.ottprous.retro

data class RetroCoreArtifact(
    val coreId: String,
    val abi: String,
    val downloadUrl: String,
    val sha256: String,
    val sizeBytes: Long,
    val expiresAtEpochSeconds: Long,
)
