/*
 * Lists downloaded call videos as autoplaying previews. Positions 0 and 1 play bundled raw videos
 * muted through a shared media-player callback. Later positions play a file whose name is
 * extracted from the entry's video URL, inside a cache folder resolved when the adapter is built.
 * Tapping a row starts VideoShowActivity directly with extras describing the video, then reports
 * the position to downloadItemListener. onCreateViewHolder must run before any bind, because it
 * creates the callback that binding attaches.
 */
package com.nordelor.birthday.callscreen.adapt

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadFileUtils
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import com.waynell.videolist.widget.TextureVideoView

class DownloadAdapter(private val videos: List<Bean.DataBean.ListBean>?, private val context: Context) :
    RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {

    /**
     * Resolved once when the adapter is constructed; each downloaded row forms its video path by
     * appending a file name to this value.
     */
    private val cacheFolder = DownloadFileUtils.pathHelper.prepareDir(context,"colorfulcallvideo")
    /**
     * A single field shared by all rows and overwritten on every bind past position 1, so it only
     * holds the most recently bound file name.
     */
    private var videoFileName :String? = null
    /**
     * Null until the first onCreateViewHolder, which replaces it with a new muting callback each
     * time a holder is created.
     */
    private var mediaPlayerCallback:TextureVideoView.MediaPlayerCallback?=null
    lateinit var downloadItemListener: (Int) -> Unit
    fun setOnDownloadItemListener(downloadItemListener:(index:Int)->Unit){
        this.downloadItemListener = downloadItemListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Force-unwrapped; getItemCount returns 0 for a null list, so this only runs when videos
        // is non-null.
        val listBean = videos!![position]
        // The portrait alternates by parity: even positions get one image and odd positions the
        // other.
        if (position % 2 == 0) {
            holder.portraitImage.setImageResource(R.drawable.portrait_one)
        } else {
            holder.portraitImage.setImageResource(R.drawable.portrait_two)
        }
        // Position 0 plays the bundled video three and position 1 plays four, both with the muting
        // callback; the list entries at these indices are not used for playback.
        when (position) {
            0 -> {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/" + R.raw.three)
                holder.videoView.setMediaPlayerCallback(mediaPlayerCallback)
            }

            1 -> {
                holder.videoView.setVideoPath("android.resource://" + context.packageName + "/" + R.raw.four)
                holder.videoView.setMediaPlayerCallback(mediaPlayerCallback)
            }

            else -> {
                // The entry's video URL must be non-null for positions 2 and up. Only its
                // extracted file name is kept, and it is looked up in cacheFolder.
                videoFileName = DownloadFileUtils.pathHelper.getOrCreateInstance().extractFileName(listBean.video!!)
                holder.videoView.setVideoPath(cacheFolder+videoFileName!!)
                // The answer and refuse icons are only set here, for downloaded rows.
                holder.answerIcon.setImageResource(R.drawable.ic_answer)
                holder.refuseIcon.setImageResource(R.drawable.ic_hangup)
            }
        }
        // Playback starts as soon as the row is bound, for every position.
        holder.videoView.start()
        holder.rootView.setOnClickListener {
            val intent = Intent(context, VideoShowActivity::class.java)
            when (position) {
                0 -> {
                    // "3" and "4" match the bundled videos played at positions 0 and 1, and these
                    // rows carry no preview.
                    intent.putExtra("video", "3")
                    intent.putExtra("preview", "")
                }

                1 -> {
                    intent.putExtra("video", "4")
                    intent.putExtra("preview", "")
                }

                else -> {
                    intent.putExtra("video", videos[position].video)
                    intent.putExtra("preview", videos[position].preview)
                    intent.putExtra("listbean",videos[position])
                }
            }
            // Unlike CallListAdapter, this adapter starts the activity itself, and the listener is
            // only told the position afterwards.
            context.startActivity(intent)
            if (this::downloadItemListener.isInitialized) {
                downloadItemListener.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_download, parent, false)
        val viewHolder = ViewHolder(view)
        mediaPlayerCallback = object : TextureVideoView.MediaPlayerCallback{
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                // Mutes the list previews by setting both the left and right channel volumes to
                // zero once the player is prepared.
                mediaPlayer.setVolume(0F,0F)
            }

            override fun onBufferingUpdate(mediaPlayer: MediaPlayer, i: Int) {
            }

            override fun onCompletion(mediaPlayer: MediaPlayer) {
            }

            override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, i: Int, i1: Int) {
            }

            override fun onError(mediaPlayer: MediaPlayer, i: Int, i1: Int): Boolean {
               return false
            }

            override fun onInfo(mediaPlayer: MediaPlayer, i: Int, i1: Int): Boolean {
                return false
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return videos?.size ?: 0
    }

    /**
     * A nested class rather than an inner one, so holders keep no reference to the adapter.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val videoView: TextureVideoView = rootView.findViewById(R.id.video_downlistitem)
        val coverImage: ImageView = rootView.findViewById(R.id.img_downitem)
        val portraitImage: ImageView = rootView.findViewById(R.id.title_downlistitem)
        val refuseIcon: ImageView = rootView.findViewById(R.id.refuse_downlistitem)
        val answerIcon: ImageView = rootView.findViewById(R.id.accept_downlistitem)
    }

}
