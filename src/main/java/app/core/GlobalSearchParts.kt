/*
 * Connects the global search screen's views to GlobalSearchActivity. Each edit of the query calls
 * activity.runSearch, and a finished search is shown by RenderResults, which loads
 * GlobalSearchAdapter and switches between the grid and the empty text. The adult toggle updates
 * the shared SessionStore flag and the activity's own flag, then searches again. The focus
 * listeners only restyle views, using colours and rounded backgrounds from the activity.
 */
package app.core

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.ui.home.GlobalSearchActivity

/** Lazy theme colours of the search screen: 0 primary, 2 accent. */
class ThemeColorInitializer(private val activity: GlobalSearchActivity, private val kind: Int) : () -> Int {
    /**
     * Kind 0 gives the primary colour. Any other kind, including 2, gives the accent colour.
     */
    override fun invoke(): Int =
        if (kind == 0) ScreenUtils.loadPrimaryColor(activity.session) else ScreenUtils.loadAccentColor(activity.session)
}

/** Searches again on every edit of the query. */
class SearchTextWatcher(private val activity: GlobalSearchActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Only afterTextChanged acts, so each edit (each keystroke or paste) starts one new search.
     */
    override fun afterTextChanged(s: Editable?) = activity.runSearch()
}

/** 0 = adult toggle (unlocking asks the parental PIN), 1 = back. */
class HeaderButtonClickListener(private val activity: GlobalSearchActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind other than 0 acts as the back button and closes the screen.
        if (kind != 0) return activity.finish()
        // Locking takes effect at once. Unlocking goes through the parental PIN dialog, and
        // setAdult(true) runs only once the stored PIN has been typed; if the dialog is cancelled,
        // nothing changes.
        if (activity.adultEnabled) setAdult(false) else GatedAction.show(activity) { setAdult(true) }
    }

    /**
     * Sets the global flag and the activity's copy together so they stay in step, then redraws the
     * toggle and runs the search again with the new setting.
     */
    private fun setAdult(unlocked: Boolean) {
        SessionStore.adultUnlocked = unlocked
        activity.adultEnabled = unlocked
        activity.updateAdultToggle()
        activity.runSearch()
    }
}

/** Focus look of the header buttons (0 adult toggle, 1 back): a white border while focused. */
class HeaderButtonFocusListener(private val activity: GlobalSearchActivity, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.scaleX = if (hasFocus) 1.05f else 1f
        // scaleY copies scaleX, so both axes are 1.05 while focused and 1 otherwise.
        v.scaleY = v.scaleX
        when {
            hasFocus -> v.background = activity.rounded(activity.primaryColor, 10, Color.WHITE)
            // When the adult toggle loses focus, updateAdultToggle sets its look. The back button
            // gets a fixed fill with no border.
            kind == 0 -> activity.updateAdultToggle()
            else -> v.background = activity.rounded(872415231, 10, null)
        }
    }
}

/** Focus look of a category tab: the accent colour while focused, else the tab's normal look. */
class CategoryTabFocusListener(
    private val tab: TextView,
    private val activity: GlobalSearchActivity,
    private val category: String,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Selection is read again from activity.selectedCategory on every focus change. So a tab
        // that became selected while focused gets the primary fill when focus leaves it.
        val selected = category == activity.selectedCategory
        val fill = when {
            // Focus wins over selection: a focused tab that is also selected shows this colour,
            // not the primary one.
            hasFocus -> activity.`secondaryColor$delegate`.value as Int
            selected -> activity.primaryColor
            else -> 857154107
        }
        tab.background = activity.rounded(fill, 20, null)
        // Text is white when the tab is focused or selected, and uses the other colour otherwise.
        tab.setTextColor(if (hasFocus || selected) Color.WHITE else -7562061)
    }
}

/** Result grid of the search: poster cards; a tap opens the item. */
class GlobalSearchAdapter(private val activity: GlobalSearchActivity) : RecyclerView.Adapter<MediaListAdapter.ViewHolder>() {
    /**
     * getItemCount reads this list, while creating and binding views is delegated to posters,
     * which was built over this same list object.
     */
    private val items = ArrayList<LibraryItem>()
    /**
     * One NavigationAction (kind 0) opener is passed as both MediaListAdapter callbacks, so either
     * callback opens the item the same way.
     */
    private val open: (LibraryItem) -> Unit = { NavigationAction(it, 0, activity).invoke() }
    private val posters = MediaListAdapter(items, open, open)

    fun replace(list: List<LibraryItem>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is redrawn instead of sending range
        // notifications.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = posters.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: MediaListAdapter.ViewHolder, position: Int) = posters.onBindViewHolder(holder, position)
}

/** Shows a finished search: the results, or the nothing-found text. */
class RenderResults(
    private val activity: GlobalSearchActivity,
    private val results: List<LibraryItem>,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        // The spinner is hidden before the results or the empty text appear.
        activity.progressBar.visibility = View.GONE
        activity.resultsAdapter.replace(results)
        // The grid shows only when there are results, and the empty text only when there are none,
        // so exactly one of the two is visible.
        activity.resultsGrid.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
        // The text is filled even when results exist; in that case it stays hidden.
        activity.emptyText.text = "Nenhum resultado para \"$query\""
        activity.emptyText.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
    }
}
