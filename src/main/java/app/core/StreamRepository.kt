package app.core

/** Xtream list requests made through [AuthApi]. */
object StreamRepository {
    suspend fun getLiveStreams(api: AuthApi, username: String, password: String) = api.getLiveStreams(username, password)
}
