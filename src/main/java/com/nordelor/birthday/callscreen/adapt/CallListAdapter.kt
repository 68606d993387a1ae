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

/**
 * Positions 0 and 1 are built-in rows with bundled videos. From position 2 on, each row shows the
 * list entry at the same index, so list[0] and list[1] are never shown.
 */
class CallListAdapter(val list: List<Bean.DataBean.ListBean>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Clicks are dropped until setItemListener is called. The isInitialized checks keep this
     * lateinit from throwing.
     */
    lateinit var onItemListener: (Intent) -> Unit
    /**
     * One Animation instance is shared by the close icon of every default row.
     */
    private val answerAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.call_answer)
    private val DEFAULT_TYPE = 1
    private val NORMAL_TYPE = 2

    fun setItemListener(onItemListener: (Intent) -> Unit) {
        this.onItemListener = onItemListener
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row. That row is position 0, a default row, so list is
        // never read.
        if (list.size == 0) return 1
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DefaultViewHolder) {
            holder.closeIcon.setImageResource(2131165269)
            holder.soundIcon.setImageResource(2131165396)
            if (position == 0) {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/2131623951")
                holder.bottomIcon.setImageResource(2131165313)
                holder.topIcon.setImageResource(2131165349)
            } else {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/2131623949")
                holder.bottomIcon.setImageResource(2131165312)
                holder.topIcon.setImageResource(2131165403)
            }
            holder.videoView.j()
            holder.closeIcon.animation = answerAnimation
            holder.rootView.setOnClickListener {
                val intent = Intent(context, VideoShowActivity::class.java)
                // Default rows name their clip as "1" for position 0 and "2" for position 1, with
                // an empty preview.
                intent.putExtra("video", if (position == 0) "1" else "2")
                intent.putExtra("preview", "")
                if (this::onItemListener.isInitialized) {
                    onItemListener.invoke(intent)
                }
            }
        } else {
            holder as CallViewHolder
            holder.answerButton.setImageResource(2131165269)
            holder.portraitImage.setImageResource(2131165396)
            val bean = list[position]
            var requestBuilder = Glide.with(context).load(bean.portrait).skipMemoryCache(true)
            requestBuilder = requestBuilder.placeholder(2131165403)
            requestBuilder = requestBuilder.error(2131165403)
            requestBuilder.into(holder.muteIcon)
            var requestBuilder1 = Glide.with(context).load(bean.preview).skipMemoryCache(true)
            requestBuilder1 = requestBuilder1.placeholder(2131165311)
            requestBuilder1 = requestBuilder1.error(2131165311)
            requestBuilder1.into(holder.previewImage)
            holder.rootView.setOnClickListener{
                val intent = Intent(context, VideoShowActivity::class.java)
                intent.putExtra("video", bean.video)
                intent.putExtra("preview", bean.preview)
                intent.putExtra("listbean", list[position])
                // This is shifted by the two default rows, so the row at position 2 sends 0.
                intent.putExtra("position",position-2)
                if (this::onItemListener.isInitialized) {
                    onItemListener.invoke(intent)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For NORMAL_TYPE (2), getItemViewType(2) is also 2, so the call layout is inflated.
        // DEFAULT_TYPE (1) fails the first test and gets the default layout.
        if (viewType >= NORMAL_TYPE && getItemViewType(viewType) != DEFAULT_TYPE) {
            val view = LayoutInflater.from(context)
                .inflate(2131427393, parent, false)
            return CallViewHolder(view)
        }
        val view = LayoutInflater.from(context)
            .inflate(2131427391, parent, false)
        return DefaultViewHolder(view)
    }

    /**
     * This must match the bind branches. Positions 0 and 1 bind as DefaultViewHolder, and every
     * later position is cast to CallViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 2) return DEFAULT_TYPE;
        return NORMAL_TYPE
    }

    inner class CallViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val previewImage : ImageView = rootView.findViewById(2131230834)
        val muteIcon: ImageView = rootView.findViewById(2131231261)
        val portraitImage: ImageView = rootView.findViewById(2131231145)
        val answerButton: ImageView = rootView.findViewById(2131230740)
    }

    inner class DefaultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val videoView: TextureVideoView = rootView.findViewById(2131231295)
        val topIcon: ImageView = rootView.findViewById(2131231262)
        val bottomIcon: ImageView = rootView.findViewById(2131230997)
        val soundIcon: ImageView = rootView.findViewById(2131231146)
        val closeIcon: ImageView = rootView.findViewById(2131230741)
    }

}
