package app.core

import android.view.View
import android.view.ViewGroup
import com.renbelio.ottprous.ui.home.GlobalSearchActivity
import com.renbelio.ottprous.ui.library.StudioLibraryActivity

/**
 * Chip clicks: 3 = search category tab, 9 = library filter chip; the chips are rebuilt and the same one keeps focus.
 * 11 = a dialog's confirm button: the dialog closes, then its action runs.
 */
class DialogClickListener(private val target: Any, private val kind: Int, private val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 11) {
            (target as android.app.Dialog).dismiss()
            @Suppress("UNCHECKED_CAST")
            (arg as () -> Any?).invoke()
            return
        }
        val index = (v.parent as ViewGroup).indexOfChild(v)
        when (kind) {
            3 -> (target as GlobalSearchActivity).run {
                selectedCategory = arg as String
                renderCategoryTabs()
                runSearch()
                categoryBar.getChildAt(index)?.requestFocus()
            }
            9 -> (target as StudioLibraryActivity).run {
                selectedFilter = arg as String
                rebuildCategoryBar()
                applyFilter()
                categoryBar.getChildAt(index)?.requestFocus()
            }
        }
    }
}
