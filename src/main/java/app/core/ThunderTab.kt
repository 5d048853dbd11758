package app.core

/** Home tabs, in strip order. */
enum class ThunderTab { CANAIS, JOGOS, FILMES, SERIES, NOVELAS, KIDS, DESTAQUES, RETRO, EXPLORAR }
