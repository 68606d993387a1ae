/*
 * Builds a call-screen preview list whose first two positions are built-in demo rows that play
 * bundled videos, while later positions show portrait and preview images loaded from the matching
 * list entry. getItemViewType picks the row type from the position, and onCreateViewHolder turns
 * that type back into one of two holder classes. Tapping a row builds an Intent for
 * VideoShowActivity but does not start it: the Intent goes to onItemListener, and the caller
 * decides how to launch it.
 */
package com.nordelor.birthday.callscreen.adapt

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import com.waynell.videolist.widget.TextureVideoView
import com.bumptech.glide.Glide

class CallListAdapter(val list: List<Bean.DataBean.ListBean>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each click handler checks isInitialized before calling it, so taps made before
     * setItemListener are ignored rather than throwing.
     */
    lateinit var onItemListener: (Intent) -> Unit
    /**
     * One Animation instance is shared by the answer icon of every default row.
     */
    private val answerAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.call_answer)
    /**
     * DEFAULT_TYPE marks positions 0 and 1; NORMAL_TYPE marks every later position.
     */
    private val DEFAULT_TYPE = 1
    private val NORMAL_TYPE = 2

    fun setItemListener(onItemListener: (Intent) -> Unit) {
        this.onItemListener = onItemListener
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, position 0, which is a demo row and never reads
        // list, so the screen is never blank.
        if (list.size == 0) return 1
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DefaultViewHolder) {
            // The icons are set again on every bind because holders are recycled between
            // positions.
            holder.answerIcon.setImageResource(R.drawable.ic_answer)
            holder.refuseIcon.setImageResource(R.drawable.ic_hangup)
            // Position 0 uses the first bundled video and images and position 1 the second; the
            // video is addressed by an android.resource URI built from the package name and raw
            // resource ID.
            if (position == 0) {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/" + R.raw.one)
                holder.backgroundImage.setImageResource(R.drawable.default_row_one)
                holder.portraitImage.setImageResource(R.drawable.portrait_one)
            } else {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/" + R.raw.two)
                holder.backgroundImage.setImageResource(R.drawable.default_row_two)
                holder.portraitImage.setImageResource(R.drawable.portrait_two)
            }
            holder.videoView.start()
            holder.answerIcon.animation = answerAnimation
            holder.rootView.setOnClickListener {
                val intent = Intent(context, VideoShowActivity::class.java)
                // The video extra is "1" or "2" to match the bundled video this row plays, and the
                // preview extra is empty because demo rows have no remote preview.
                intent.putExtra("video", if (position == 0) "1" else "2")
                intent.putExtra("preview", "")
                if (this::onItemListener.isInitialized) {
                    onItemListener.invoke(intent)
                }
            }
        } else {
            // Any holder that is not a DefaultViewHolder was created by onCreateViewHolder as a
            // CallViewHolder, so this cast covers the only other holder type.
            holder as CallViewHolder
            holder.answerIcon.setImageResource(R.drawable.ic_answer)
            holder.refuseIcon.setImageResource(R.drawable.ic_hangup)
            val bean = list[position]
            // skipMemoryCache(true) makes each bind fetch the image again instead of reusing
            // Glide's memory copy; portrait_two is shown while loading and on failure.
            Glide.with(context).load(bean.portrait).skipMemoryCache(true)
                .placeholder(R.drawable.portrait_two)
                .error(R.drawable.portrait_two)
                .into(holder.portraitImage)
            Glide.with(context).load(bean.preview).skipMemoryCache(true)
                .placeholder(R.drawable.preview_placeholder)
                .error(R.drawable.preview_placeholder)
                .into(holder.previewImage)
            holder.rootView.setOnClickListener{
                val intent = Intent(context, VideoShowActivity::class.java)
                intent.putExtra("video", bean.video)
                intent.putExtra("preview", bean.preview)
                // The whole entry is passed along with its video and preview URLs.
                intent.putExtra("listbean", list[position])
                // The position extra is counted past the two demo rows: for example, a tap at
                // position 5 sends 3.
                intent.putExtra("position",position-2)
                if (this::onItemListener.isInitialized) {
                    onItemListener.invoke(intent)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView passes the value from getItemViewType as viewType. Tracing it: 2 passes the
        // first check, getItemViewType(2) returns 2, and a CallViewHolder is made; 1 fails the
        // first check and falls through to a DefaultViewHolder.
        if (viewType >= NORMAL_TYPE && getItemViewType(viewType) != DEFAULT_TYPE) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_call, parent, false)
            return CallViewHolder(view)
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_call_default, parent, false)
        return DefaultViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 and 1 are always demo rows, even when list has entries at those indices.
        if (position < 2) return DEFAULT_TYPE;
        return NORMAL_TYPE
    }

    inner class CallViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val previewImage : ImageView = rootView.findViewById(R.id.bg_item)
        val portraitImage: ImageView = rootView.findViewById(R.id.title_item)
        val refuseIcon: ImageView = rootView.findViewById(R.id.refuse_item)
        val answerIcon: ImageView = rootView.findViewById(R.id.accept_item)
    }

    inner class DefaultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val videoView: TextureVideoView = rootView.findViewById(R.id.video_item_default)
        val portraitImage: ImageView = rootView.findViewById(R.id.title_item_default)
        val backgroundImage: ImageView = rootView.findViewById(R.id.img_bg_item_default)
        val refuseIcon: ImageView = rootView.findViewById(R.id.refuse_item_default)
        val answerIcon: ImageView = rootView.findViewById(R.id.accept_item_default)
    }

}
