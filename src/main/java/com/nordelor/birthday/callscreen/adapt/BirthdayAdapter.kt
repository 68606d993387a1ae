/*
 * Shows a list of drawable resource IDs as images in a RecyclerView, loading each one through
 * Glide, and reports which position was tapped to one optional callback. The click handler reads
 * the listener field when the tap happens, so setBirthDayItemListener can be called before or
 * after rows are bound.
 */
package com.nordelor.birthday.callscreen.adapt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BirthdayAdapter(private val context: Context, private val resIds: List<Int>?) :
    RecyclerView.Adapter<BirthdayAdapter.BirthdayViewHolder>() {

    private var birthdayItemListener:((Int)->Unit)?=null
    fun setBirthDayItemListener(birthdayItemListener:(position:Int)->Unit){
        this.birthdayItemListener = birthdayItemListener
    }
    override fun onBindViewHolder(holder: BirthdayViewHolder, position: Int) {
        // resIds is force-unwrapped here, but getItemCount returns 0 when it is null, so binding
        // is only reached with a non-null list; DiskCacheStrategy.ALL lets Glide keep both the
        // source and the transformed image on disk.
        Glide.with(context).load(resIds!![position]).diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position captured at bind time is the one reported, and with no listener set the
            // tap does nothing.
            birthdayItemListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BirthdayViewHolder {
        return BirthdayViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_birthday, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return resIds?.size ?: 0
    }

    inner class BirthdayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.birthday_item)
        }
    }

}
