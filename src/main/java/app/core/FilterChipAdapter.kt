/*
 * Shows filter values as chips and marks the one equal to selectedValue, ignoring case. submit
 * swaps values and selection together and rebinds all chips, while focus changes recolor a chip
 * without a rebind.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.turbodev.turboott.R

class FilterChipAdapter(
    private val listener: FilterChipListener
) : RecyclerView.Adapter<FilterChipViewHolder>() {

    var values: List<String> = emptyList()
    var selectedValue: String = ""

    fun submit(values: List<String>, selectedValue: String) {
        this.values = values
        this.selectedValue = selectedValue
        notifyDataSetChanged()
    }

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_chip, parent, false) as TextView
        return FilterChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterChipViewHolder, pos: Int) {
        val value = values[pos]
        // A value "Action" is selected when selectedValue is "ACTION", since case is ignored.
        val selected = value.equals(selectedValue, ignoreCase = true)
        val chip = holder.chip
        val palette = SessionStore(chip.context)
        val primaryColor = ScreenUtils.primaryColor(palette)
        val secondaryColor = ScreenUtils.secondaryColor(palette)
        // Only the displayed text is uppercased; the listener still receives the original value.
        chip.text = value.uppercase()
        chip.isSelected = selected

        // Aplica o estado visual conforme foco e seleção
        val applyFocus = { focused: Boolean ->
            holder.chip.setTextColor(if (focused || selected) primaryColor else secondaryColor)
        }
        applyFocus(chip.hasFocus())
        chip.setOnClickListener {
            listener.onFilterSelected(value)
        }
        chip.setOnFocusChangeListener { _, hasFocus -> applyFocus(hasFocus) }
    }
}
