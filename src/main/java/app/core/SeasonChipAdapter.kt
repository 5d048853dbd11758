/*
 * Shows one text chip per season in the panel's colours: primary when focused or selected, accent
 * otherwise. The owner sets seasons and selectedPosition and refreshes the adapter itself. A click
 * only reports the position through callback and never changes the selection here.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.data.model.SeriesSeason
import com.renbelio.ottprous.ui.vod.seasonName
import com.turbodev.turboott.R

/** Season chips of the detail screen; a click reports the season's position. */
class SeasonChipAdapter(@JvmField val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not notify the adapter.
     */
    var seasons: List<SeriesSeason> = emptyList()

    @JvmField
    var selectedPosition = -1

    override fun getItemCount() = seasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_chip, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = holder.itemView as TextView
        // A new SessionStore is built on every bind just to read the theme colours.
        val session = SessionStore(chip.context)
        val primary = ScreenUtils.primaryColor(session)
        val secondary = ScreenUtils.secondaryColor(session)
        val isSelected = position == selectedPosition
        chip.text = seasons[position].seasonName
        chip.isSelected = isSelected
        // Checks the current focus too, so a focused chip that is rebound stays highlighted.
        chip.setTextColor(if (chip.hasFocus() || isSelected) primary else secondary)
        // isSelected is fixed at bind time, and the listener is replaced on each bind.
        chip.setOnFocusChangeListener { _, hasFocus -> chip.setTextColor(if (hasFocus || isSelected) primary else secondary) }
        // Reports the position captured at bind time, which is only accurate while seasons is not
        // changed without a refresh.
        chip.setOnClickListener { callback(position) }
    }
}
