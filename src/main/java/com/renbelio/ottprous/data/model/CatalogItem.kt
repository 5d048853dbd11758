package com.renbelio.ottprous.data.model

/**
 * Only id, title, imageUrl and type are required; the rest default to null, and added to 0.
 */
data class CatalogItem(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val type: ContentType,
    val categoryId: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val added: Long = 0L,
    // extensión del stream ("mp4", "mkv", "avi"); null si no se conoce.
    val extension: String? = null,
    // país de origen; null si no se conoce.
    val country: String? = null,
    // género; null si no se conoce.
    val genre: String? = null
)
