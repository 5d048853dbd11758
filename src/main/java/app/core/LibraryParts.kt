package app.core

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renbelio.ottprous.ui.library.StudioLibraryActivity
import com.turbodev.turboott.R

/** Library card actions: 0 tap opens the item, 1 long press adds it to / removes it from the favourites. */
class LibraryItemAction(private val activity: StudioLibraryActivity, private val kind: Int) : (LibraryItem) -> Unit {
    override fun invoke(item: LibraryItem) {
        if (kind == 0) {
            NavigationAction(item, 3, activity).invoke()
            return
        }
        val added = activity.session.toggleFavorite(item.id, item.type)
        Toast.makeText(
            activity,
            if (added) R.string.toast_added_to_collection else R.string.toast_removed_from_collection,
            Toast.LENGTH_SHORT,
        ).show()
        if (activity.favoritesMode) activity.loadItems()
    }
}

/** Lazy chip colours of the library: 0 selected (primary), 1 focus highlight (accent). */
class LibraryColorProvider(private val activity: StudioLibraryActivity, private val kind: Int) : () -> Int {
    override fun invoke(): Int =
        if (kind == 0) ScreenUtils.loadPrimaryColor(activity.session) else ScreenUtils.loadAccentColor(activity.session)
}

/** 7 = back button: closes the screen. */
class SimpleClickListener(private val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** 2 = library chip: the highlight colour while focused, else the chip's normal look. */
class ViewFocusListener(
    private val chip: TextView,
    private val activity: StudioLibraryActivity,
    private val filter: String,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val selected = filter == activity.selectedFilter
        val bg = chip.background as GradientDrawable
        bg.setColor(
            when {
                hasFocus -> activity.`highlightColor$delegate`.value as Int
                selected -> activity.`selectedColor$delegate`.value as Int
                else -> 857154107
            }
        )
        chip.setTextColor(if (hasFocus || selected) Color.WHITE else -7562061)
    }
}
