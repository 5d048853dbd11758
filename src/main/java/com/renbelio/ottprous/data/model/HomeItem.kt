/*
 * Immutable value holder for one displayable entry: id, title, content type, optional images,
 * rating and year.
 */
package com.renbelio.ottprous.data.model

/**
 * Only id, title, imageUrl and type must be given; localIconRes defaults to 0, other fields to
 * null.
 */
data class HomeItem(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val type: ContentType,
    val localIconRes: Int = 0,
    val categoryId: String? = null,
    val bannerUrl: String? = null,
    val logoUrl: String? = null,
    val rating: String? = null,
    val year: String? = null
)
