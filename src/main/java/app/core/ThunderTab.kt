package app.core

/** Home tabs, in strip order (also named HomeTab and ContentType2). */
enum class ThunderTab { CANAIS, JOGOS, FILMES, SERIES, NOVELAS, KIDS, DESTAQUES, RETRO, EXPLORAR }

typealias HomeTab = ThunderTab
