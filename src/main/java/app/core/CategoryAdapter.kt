/*
 * Lists catalog categories and highlights the one whose categoryId equals selectedId. submit
 * replaces both the list and the selection, then rebinds every row, and each row sets its text
 * color from its focus and selection state.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.data.model.XtreamCategory
import com.turbodev.turboott.R

class CategoryAdapter(
    private val listener: CategoryListener
) : RecyclerView.Adapter<CategoryViewHolder>() {

    var categories: List<XtreamCategory> = emptyList()
    /**
     * Rows match this with exact, case-sensitive equality against categoryId.
     */
    var selectedId: String = "all"

    fun submit(categories: List<XtreamCategory>, selectedValue: String) {
        this.categories = categories
        this.selectedId = selectedValue
        // A full rebind is needed because a change of selection alters the color of rows whose
        // data did not change.
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_category, parent, false) as TextView
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, pos: Int) {
        val category = categories[pos]
        val selected = category.categoryId == selectedId
        val label = holder.label
        // A palette is built on every bind, so colors follow the current session values.
        val palette = SessionStore(label.context)
        val primaryColor = ScreenUtils.primaryColor(palette)
        val secondaryColor = ScreenUtils.secondaryColor(palette)
        label.text = category.categoryName
        label.isSelected = selected

        // Aplica o estado visual conforme foco e seleção
        val applyFocus = { focused: Boolean ->
            holder.label.setTextColor(if (focused || selected) primaryColor else secondaryColor)
        }
        // Uses the view's current focus because a recycled label may already be focused when it is
        // rebound.
        applyFocus(label.hasFocus())
        label.setOnClickListener {
            // Passes the position captured at bind time, which can go stale if the list changes
            // without a rebind.
            listener.onCategoryClick(pos, category)
        }
        label.setOnFocusChangeListener { _, hasFocus -> applyFocus(hasFocus) }
    }
}
