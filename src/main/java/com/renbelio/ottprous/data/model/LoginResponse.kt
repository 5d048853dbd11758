/*
 * Gson-mapped login reply; user and server info may each be null.
 */
package com.renbelio.ottprous.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("user_info") val userInfo: UserInfo?,
    @SerializedName("server_info") val serverInfo: ServerInfo?
)
