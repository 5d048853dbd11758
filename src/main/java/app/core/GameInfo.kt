package app.core

/** A match of the day from the panel's /api/jogos.php. */
class GameInfo(
    val league: String,
    val homeName: String,
    val awayName: String,
    val time: String,
    val date: String,
    val leagueLogo: String?,
    val homeLogo: String?,
    val awayLogo: String?,
    val scoreHome: String,
    val scoreAway: String,
    val status: String,
    @JvmField val channels: List<ChannelInfo>,
)

/** A channel that shows a match; key is the channel name the live player matches on. */
class ChannelInfo(@JvmField val key: String, @JvmField val logo: String)
