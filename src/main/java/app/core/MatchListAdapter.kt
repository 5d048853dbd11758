/*
 * Shows each GameInfo as a match row. ListAdapter diffs each submitted list through Diff, and
 * every bind routes the row's click to onClick with that row's match.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottprous.databinding.ItemThunderDestaqueJogoBinding
import com.turbodev.turboott.R

/** The Jogos page's list of matches (item_thunder_destaque_jogo); a click hands the match to onClick. */
class MatchListAdapter(private val onClick: (GameInfo) -> Any?) : ListAdapter<GameInfo, MatchListAdapter.Row>(Diff) {
    class Row(val binding: ItemThunderDestaqueJogoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = Row(ItemThunderDestaqueJogoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * The focus effect is attached once per created row, not on each bind.
         */
        FocusHelper.applyFocusEffect(row.itemView, null, 6)
        return row
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val match = getItem(position)
        val b = holder.binding
        // The score shows only when both sides are non-blank, as in " 2 x 1 ". Otherwise a bare "
        // x " separates the team names.
        val score = if (match.scoreHome.isNotBlank() && match.scoreAway.isNotBlank()) " ${match.scoreHome} x ${match.scoreAway} " else " x "
        b.tvKicker.text = match.status.uppercase()
        b.tvTitle.text = match.homeName + score + match.awayName
        b.tvLeague.text = match.league
        // Date, time and every channel key are joined with bullets, skipping blank parts.
        b.tvMatchMeta.text = (listOf(match.date, match.time) + match.channels.map { it.key }).filter { it.isNotBlank() }.joinToString("  \u2022  ")
        loadLogo(b.ivHome, match.homeLogo)
        loadLogo(b.ivAway, match.awayLogo)
        // The listener is replaced on every bind, so a recycled row reports its current match.
        holder.itemView.setOnClickListener { onClick(match) }
    }

    private fun loadLogo(view: ImageView, url: String?) = view.load(url) {
        // The shield drawable shows while the logo loads and when the load fails.
        placeholder(R.drawable.ic_team_shield)
        error(R.drawable.ic_team_shield)
    }

    object Diff : DiffUtil.ItemCallback<GameInfo>() {
        /**
         * A row's identity is the two teams plus date and time. Status or score changes are
         * treated as content changes on the same item.
         */
        override fun areItemsTheSame(old: GameInfo, new: GameInfo) =
            old.homeName == new.homeName && old.awayName == new.awayName && old.date == new.date && old.time == new.time

        override fun areContentsTheSame(old: GameInfo, new: GameInfo) =
            areItemsTheSame(old, new) && old.status == new.status && old.scoreHome == new.scoreHome && old.scoreAway == new.scoreAway
    }
}
