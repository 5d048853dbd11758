/*
 * Keeps the selection as a string key and compares it with each entry's key on bind.
 * XtreamCategory entries use their id, compared exactly, with view type 1. Any other entry uses
 * its toString, compared ignoring case and shown in upper case. A click stores the new key,
 * redraws every row and then calls onSelect, so the callback sees the adapter already updated.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.data.model.XtreamCategory
import com.turbodev.turboott.R

/**
 * Row of selectable entries: categories (item_catalog_category, keyed by id) or filter chips
 * (item_filter_chip, keyed by their text). A click selects the entry, then reports it.
 */
class SelectableAdapter<T>(private val onSelect: (T) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not notify the adapter.
     */
    var items: List<T> = emptyList()

    /** The selected key; Java callers set it as extra. */
    @JvmField
    var extra: String? = null
    /**
     * An alias of extra; both read and write the same field.
     */
    var selected: String?
        get() = extra
        set(value) { extra = value }

    /**
     * Replaces the list and the selection together with one full redraw. A key that matches no
     * entry highlights nothing.
     */
    fun setItemsAndSelection(list: List<T>, selection: String?) {
        items = list
        extra = selection
        notifyDataSetChanged()
    }

    /**
     * A category with a null id yields a null key.
     */
    private fun keyOf(item: T): String? = if (item is XtreamCategory) item.categoryId else item.toString()

    override fun getItemCount() = items.size

    /**
     * The type is chosen per item, so a mixed list inflates both layouts.
     */
    override fun getItemViewType(position: Int) = if (items[position] is XtreamCategory) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.item_catalog_category else R.layout.item_filter_chip
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val label = holder.itemView as TextView
        // For example, selection 'action' highlights the chip 'Action', but a category id '12'
        // must match exactly. A null key matches a null selection.
        val isSelected = keyOf(item).equals(extra, ignoreCase = item !is XtreamCategory)
        val session = SessionStore(label.context)
        val primary = ScreenUtils.primaryColor(session)
        val secondary = ScreenUtils.secondaryColor(session)
        label.text = if (item is XtreamCategory) item.categoryName else item.toString().uppercase()
        label.isSelected = isSelected
        label.setTextColor(if (label.hasFocus() || isSelected) primary else secondary)
        label.setOnFocusChangeListener { _, hasFocus -> label.setTextColor(if (hasFocus || isSelected) primary else secondary) }
        // The key is stored before the redraw so the new row shows as selected; onSelect runs
        // afterwards.
        label.setOnClickListener {
            extra = keyOf(item)
            notifyDataSetChanged()
            onSelect(item)
        }
    }
}
