/*
 * Shows archive programs as rows with their start time and title, reusing the live channel row
 * layout with its extra view hidden. The adapter reads the public programs list on every count and
 * bind, and each row's tap is forwarded to the listener with the program bound at that position.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottprous.data.model.ArchiveProgram
import com.turbodev.turboott.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArchiveProgramAdapter(
    private val listener: ArchiveProgramListener
) : RecyclerView.Adapter<ArchiveProgramViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so the caller must trigger a refresh after
     * replacing it.
     */
    var programs: List<ArchiveProgram> = emptyList()
    /**
     * Formats in the default time zone, so startSec 3600 becomes Date(3600000) and shows as
     * "01:00" only when that zone is UTC.
     */
    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun getItemCount() = programs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveProgramViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_channel, parent, false)
        return ArchiveProgramViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArchiveProgramViewHolder, pos: Int) {
        val program = programs[pos]
        // startSec vem em segundos
        holder.timeText.text = timeFormat.format(Date(program.startSec * 1000L))
        holder.titleText.text = program.title
        // Set on every bind because holders are recycled and the shared layout would otherwise
        // show its extra view.
        holder.extraView.visibility = View.GONE
        holder.itemView.setOnClickListener {
            listener.onProgramClick(program)
        }
    }
}

fun interface ArchiveProgramListener {
    fun onProgramClick(program: ArchiveProgram)
}

class ArchiveProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes holder creation throw at once if the inflated layout lacks one of these ids.
     */
    val timeText: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    val titleText: TextView = view.findViewById<TextView>(R.id.tv_title)!!
    val extraView: View = view.findViewById<View>(R.id.v_extra)!!
}
