/*
 * Lists ringtones by number and marks one selected row with an animated spectrum GIF, which the
 * other rows hide. setSelectedIndex stores the selection and rebinds every row. Taps on a row and
 * taps on its settings icon go to two separate optional listeners, each receiving the row
 * position.
 */
package com.nordelor.birthday.callscreen.adapt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RingingsAdapter(private val context: Context, private val ringtoneResIds: ArrayList<Int>) :
    RecyclerView.Adapter<RingingsAdapter.RingingViewHolder>() {
    /**
     * Both listeners are lateinit and are checked with isInitialized on each tap, so an unset
     * listener makes the tap do nothing.
     */
    lateinit var playClickListener : ((index:Int) -> Unit)
    lateinit var settingClickListener : ((index:Int) ->Unit)
    /**
     * -1 matches no position, so no spectrum is shown until setSelectedIndex is called.
     */
    private var selectedIndex = -1
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // A full rebind is needed so that the previously selected row hides its spectrum as well
        // as the new one showing it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return ringtoneResIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingingViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ringting, parent, false)
        return RingingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RingingViewHolder, position: Int) {
        // Names are 1-based with no space: position 0 shows "Ringtone1".
        holder.ringtoneName.text = "Ringtone" + (position + 1)
        // The GIF is loaded into every row, including rows where it is then hidden with GONE.
        Glide.with(context)
            .asGif()
            .load(R.drawable.ringtone_spectrum)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.playIcon)
        // Visibility is set in both branches because recycled holders may carry the state of
        // another position.
        if (position == selectedIndex) {
            holder.playIcon.visibility = View.VISIBLE

        } else {
            holder.playIcon.visibility = View.GONE
        }
        holder.itemView.setOnClickListener{
            if (this::playClickListener.isInitialized) {
                playClickListener.invoke(position)
            }
        }
        holder.settingIcon.setOnClickListener{
            if (this::settingClickListener.isInitialized) {
                settingClickListener.invoke(position)
            }
        }
    }

    inner class RingingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val settingIcon: ImageView = itemView.findViewById(R.id.setting_item_ringting)
        val playIcon: ImageView = itemView.findViewById(R.id.img_spectrum_item_ringting)
        val ringtoneName: TextView = itemView.findViewById(R.id.tv_item_ringting)
    }

}
