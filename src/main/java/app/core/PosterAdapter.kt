/*
 * Binds catalog items into inflated rows. Each bind loads the poster with Coil, fills the title
 * and rating, and reads saved watch progress through ScreenUtils to show or hide a bar and a
 * percent label. setData replaces the whole list and redraws it. Views are looked up by id on
 * every bind, so a layout may leave any of them out.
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
import com.renbelio.ottprous.data.model.CatalogItem
import com.renbelio.ottprous.data.model.ContentType
import com.turbodev.turboott.R

/**
 * Poster row or grid of catalog items (iv_poster, tv_title, tv_rating, watch progress). onBind
 * adds to the binding (and may set the click); onClick receives the clicked item.
 */
class PosterAdapter private constructor(
    private val layoutRes: Int,
    private val onBind: ((CatalogItem, View) -> Unit)?,
    private val onClick: ((CatalogItem) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only these public constructors exist, so onBind and onClick are never both set: one of them
     * is always null.
     */
    constructor(layoutRes: Int, onBind: (CatalogItem, View) -> Unit) : this(layoutRes, onBind, null)
    constructor(layoutRes: Int, onClick: (CatalogItem) -> Unit) : this(layoutRes, null, onClick)

    /**
     * Assigning this directly does not notify the adapter; setData does.
     */
    var items: List<CatalogItem> = emptyList()

    fun setData(list: List<CatalogItem>) {
        items = list
        // There is no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // The placeholder shows while the image loads, and the same drawable shows when loading
        // fails.
        view.findViewById<ImageView>(R.id.iv_poster)?.load(item.imageUrl) {
            placeholder(R.drawable.default_film_img)
            error(R.drawable.default_film_img)
        }
        view.findViewById<TextView>(R.id.tv_title)?.text = item.title
        // Produces a label such as '★ 7.5'. A null, blank or "0" rating gives empty text.
        view.findViewById<TextView>(R.id.tv_rating)?.text = item.rating?.takeIf { it.isNotBlank() && it != "0" }?.let { "★ $it" }.orEmpty()
        // Series read their percent by id from seriesProgressPercent. Every other type reads it
        // from the saved PlaybackProgress.
        val percent = if (item.type == ContentType.SERIES) ScreenUtils.seriesProgressPercent(view.context, item.id)
        else ScreenUtils.loadMovieProgress(view.context, item.id).percent
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)
        val label = view.findViewById<TextView>(R.id.tv_progress_pct)
        // Zero hides both the bar and the label. For example, 42 shows the bar at 42 and the label
        // '42%'.
        progress?.visibility = if (percent > 0) View.VISIBLE else View.GONE
        progress?.progress = percent
        label?.visibility = if (percent > 0) View.VISIBLE else View.GONE
        label?.text = "$percent%"
        // Set on every bind, even to null, so a recycled row never keeps another item's click.
        view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
        // Runs last, so onBind can override anything set above, including the click listener.
        onBind?.invoke(item, view)
    }
}
