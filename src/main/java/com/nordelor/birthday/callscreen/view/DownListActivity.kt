package com.nordelor.birthday.callscreen.view

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.adapt.DownloadAdapter
import com.nordelor.birthday.callscreen.weight.Bean

/**
 * The downloaded call videos. Rows 0 and 1 are empty entries that DownloadAdapter fills with the
 * bundled clips; the downloads follow from row 2 on.
 */
class DownListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.down_list_activity)
        val videos = mutableListOf(Bean.DataBean.ListBean(), Bean.DataBean.ListBean())
        videos.addAll(CoolApplication.getBeans())
        val recyclerView = findViewById<RecyclerView>(R.id.recy_down_list)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = DownloadAdapter(videos, this)
        findViewById<ImageView>(R.id.img_back_down_list).setOnClickListener {
            onBackPressed()
        }
    }
}
