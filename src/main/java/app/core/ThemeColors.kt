package app.core

/** Text colour of a focused or selected entry: the panel's primary colour. */
fun ScreenUtils.Companion.primaryColor(session: SessionStore): Int = loadPrimaryColor(session)

/** Text colour of the other entries: the panel's accent colour. */
fun ScreenUtils.Companion.secondaryColor(session: SessionStore): Int = loadAccentColor(session)
