/*
 * Binds each SeriesEpisode to an inflated card. setData swaps the list and season context together
 * and redraws every row. Each bind sets the cover, number, title, duration and content
 * description, reads stored progress for the episode's stream id, and sends clicks to the
 * constructor callback.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottprous.data.model.SeriesEpisode
import com.turbodev.turboott.R

/** Episode cards of the selected season (item_episode_card) with their watch progress. */
class EpisodeAdapter(private val onClick: (SeriesEpisode) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Use setData to replace the list: assigning this field directly skips notifyDataSetChanged,
     * so the rows would not redraw.
     */
    @JvmField
    var items: List<SeriesEpisode> = emptyList()
    /**
     * Last cover choice, used only when neither the episode nor the season has an image.
     */
    var fallbackImageUrl: String? = null
    private var seasonLabel: String? = null
    private var seasonImageUrl: String? = null

    fun setData(items: List<SeriesEpisode>, categoryName: String?, imageUrl: String?) {
        this.items = items
        seasonLabel = categoryName
        seasonImageUrl = imageUrl
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * An anonymous holder is enough, because each bind looks its views up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode_card, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val episode = items[position]
        val view = holder.itemView
        // Cover fallback order is the episode cover, then the season image, then fallbackImageUrl.
        // The landscape placeholder shows while loading and on error.
        view.findViewById<ImageView>(R.id.iv_ep_cover)?.load(episode.coverUrl() ?: seasonImageUrl ?: fallbackImageUrl) {
            placeholder(R.drawable.fallback_landscape)
            error(R.drawable.fallback_landscape)
        }
        // A missing episode number uses the 1-based position. For example, position 4 with no
        // number shows E05, and number 12 shows E12.
        view.findViewById<TextView>(R.id.tv_ep_num)?.text = "E" + (episode.episodeNum ?: position + 1).toString().padStart(2, '0')
        view.findViewById<TextView>(R.id.tv_ep_title)?.text = episode.displayTitle()
        val duration = episode.durationLabel()
        view.findViewById<TextView>(R.id.tv_ep_duration)?.apply {
            text = duration.orEmpty()
            visibility = if (duration == null) View.GONE else View.VISIBLE
        }
        // A null season label is dropped, leaving only the title.
        view.contentDescription = listOfNotNull(seasonLabel, episode.displayTitle()).joinToString(" – ")
        // Episodes with no stream id look up progress under 0.
        val percent = ScreenUtils.loadEpisodeProgress(view.context, episode.streamId() ?: 0).percent
        view.findViewById<ProgressBar>(R.id.progress_bar)?.apply {
            progress = percent
            // The bar and the percent label are hidden at 0% and shown together above it.
            visibility = if (percent > 0) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.tv_progress_pct)?.apply {
            text = "$percent%"
            visibility = if (percent > 0) View.VISIBLE else View.GONE
        }
        view.setOnClickListener { onClick(episode) }
    }
}
