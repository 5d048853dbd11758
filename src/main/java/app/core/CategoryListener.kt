package app.core

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.data.model.XtreamCategory

/** Receives the category a CategoryAdapter row was clicked for. */
fun interface CategoryListener {
    fun onCategoryClick(position: Int, category: XtreamCategory)
}

class CategoryViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
