package app.core

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Receives the value of the FilterChipAdapter chip that was clicked. */
fun interface FilterChipListener {
    fun onFilterSelected(value: String)
}

class FilterChipViewHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)
