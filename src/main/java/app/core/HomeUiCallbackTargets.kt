package app.core

import android.view.View

/** A view dimmed by HomeUiCallback kind 1. */
class AlphaItem(@JvmField val view: View)

/** A list row whose lift HomeUiCallback kind 5 clears. */
class ItemHolder(@JvmField val itemView: View)

/** A channel source compared by HomeUiCallback's default kind on key, label and source. */
class ChannelEntry(@JvmField val key: String?, @JvmField val label: String?, @JvmField val source: String?)
