package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

/** A live, VOD or series category of the Xtream panel. */
data class XtreamCategory(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("parent_id") val parentId: Int? = null
)
