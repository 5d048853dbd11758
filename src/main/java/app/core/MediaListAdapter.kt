/*
 * Binds library items to poster cards showing a type badge, artwork and watch progress, and
 * reports taps and long presses through the two callbacks. The list is held by reference, so any
 * change to it needs an adapter notification.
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
import com.turbodev.turboott.R

class MediaListAdapter(
    private val items: ArrayList<LibraryItem>,
    private val onClick: (LibraryItem) -> Unit,
    private val onLongClick: (LibraryItem) -> Unit
) : RecyclerView.Adapter<MediaListAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Looks up the views once when the holder is created, so binds do not search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txtLibPosterTitle)
        val badge: TextView = view.findViewById(R.id.txtLibTypeBadge)
        val imgPoster: ImageView = view.findViewById(R.id.imgLibPoster)
        val imgPlay: ImageView = view.findViewById(R.id.imgLibPlay)
        val progress: ProgressBar = view.findViewById(R.id.progressLibItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_library_poster, parent, false)
        // Runs once for each created view, not on every bind, so recycled cards do not replay it.
        PosterEntrance.applyPhoenixEntrance(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val item = items[pos]
        holder.title.text = item.title
        // Any type other than "live" or "series", including "vod", is labeled as a film.
        holder.badge.text = when(item.type) {
            "live" -> "CANAL"
            "series" -> "SÉRIE"
            else -> "FILME"
        }
        
        // Injeção de miniatura via Coil
        holder.imgPoster.load(item.image) {
            crossfade(true)
            placeholder(R.drawable.default_film_img)
            error(R.drawable.default_film_img)
        }

        // CARREGAMENTO DE PROGRESSO
        val context = holder.itemView.context
        // Series progress comes from seriesProgressPercent and "vod" progress from the saved movie
        // progress. Live channels and other types show 0.
        val progressPercent = when (item.type) {
            "series" -> ScreenUtils.seriesProgressPercent(context, item.id)
            "vod" -> ScreenUtils.loadMovieProgress(context, item.id).percent
            else -> 0
        }
        PosterBadgeBinder.bind(holder.progress, holder.imgPlay, progressPercent)

        holder.itemView.setOnClickListener { 
            onClick(item) 
        }
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener { 
            onLongClick(item)
            true 
        }
    }
}
