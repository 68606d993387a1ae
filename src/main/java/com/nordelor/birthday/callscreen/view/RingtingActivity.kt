/*
 * Lists bundled sounds in a RecyclerView, lets the user preview them and set one as the device's
 * default ringtone. One MediaPlayer field is shared by the row play buttons and the popup's play
 * button, so starting sound from either releases whatever the other was playing. onPause resets
 * that player and onDestroy releases it. A row's setting action opens a centered popup that dims
 * the activity. The popup's set button stores selectedPosition and then checks the WRITE_SETTINGS
 * permission, which may pass through the system settings screen before setRingtone writes the
 * default ringtone URI.
 */
package com.nordelor.birthday.callscreen.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.adapt.RingingsAdapter

class RingtingActivity : AppCompatActivity() {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Adapter position of the sound started by a row tap, or -1 when none; it decides whether the
     * next tap on that row pauses or restarts, and it is passed to the adapter as the highlighted
     * row.
     */
    private var playingIndex = -1
    lateinit var recyclerView: RecyclerView
    /**
     * Row chosen through the popup's set button; it stays -1 until then, and setRingtone does
     * nothing while it is negative.
     */
    private var selectedPosition: Int = -1

    /**
     * Row positions index straight into this list, both for playback and for the resource id in
     * the ringtone URI, so its order is the order of the rows.
     */
    val musicResIds = arrayListOf<Int>(
        R.raw.b,R.raw.ring_1,R.raw.ring_2,
        R.raw.ring_3,R.raw.ring_4,R.raw.ring_5,
        R.raw.ring_6,R.raw.ring_7,R.raw.ring_8,
        R.raw.shengyue1,R.raw.shengyue2,R.raw.shengyue3,
    );

    /**
     * Seeds the list with TYPE_RINGTONE and the value 8, then adds the value of each public
     * RingtoneManager field whose name starts with "TYPE_RINGTONE" but is not exactly that name. A
     * reflection failure is printed and the seeded list is still returned, so the first element is
     * always TYPE_RINGTONE.
     */
    private fun getRingtoneTypes(): List<Int> {
        val list = mutableListOf(RingtoneManager.TYPE_RINGTONE,8)
        try {
            val cls: Class<*> = Class.forName("android.media.RingtoneManager")
            for (field in cls.fields) {
                field.isAccessible = true
                if (!TextUtils.isEmpty(field.name) && field.name.startsWith(
                        "TYPE_RINGTONE",
                        ignoreCase = false) && field.name != "TYPE_RINGTONE"
                ) {
                    // field.get with the Class object as receiver works for static fields, whose
                    // receiver is ignored; the value is turned into an Int through its string
                    // form.
                    val value = field.get(cls).toString().toInt()
                    list.add(value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * On API 23 and later, writing the default ringtone needs the user to grant WRITE_SETTINGS;
     * without it a dialog leads to the settings screen, and setRingtone then runs from
     * onActivityResult. Earlier versions write directly.
     */
    private fun checkPermissionAndSetRingtone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder(this)
                    .setTitle("Permission Required")
                    .setMessage("To set a Ringtone,Needs permission to modify system settings.")
                    .setPositiveButton("Grant permissions") { dialog, which -> openWriteSettings(dialog, which) }
                    .create()
                    .show()
            } else {
                setRingtone()
            }
        } else setRingtone()
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { onBackClick(it) }
        recyclerView = findViewById(R.id.recy_ringting)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val adapter = RingingsAdapter(this,musicResIds)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this,RecyclerView.VERTICAL))

        // Tapping the row that is playing pauses it and clears the highlight. Tapping any other
        // row, or a paused one, releases the old player and starts the chosen sound from the
        // beginning.
        adapter.playClickListener = { position ->
            if (mediaPlayer != null && mediaPlayer!!.isPlaying && playingIndex == position) {
                mediaPlayer!!.pause()
                playingIndex = -1
                adapter.setSelectedIndex(playingIndex)
            } else {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(this, musicResIds[position])
                mediaPlayer?.start()
                playingIndex = position
                adapter.setSelectedIndex(playingIndex)
            }
        }
        // Opens the popup for that row and clears the row highlight, while playingIndex keeps its
        // value.
        adapter.settingClickListener = { position ->
            showRingtonePopup(position);
            adapter.setSelectedIndex(-1)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same request code as openWriteSettings; the permission is checked again because
        // the user can leave the settings screen without granting it, in which case nothing is
        // set.
        if (requestCode == 101) {//app系统权限设置界面，通过startActivityForResult启动，系统权限修改后回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    setRingtone()//重新设置铃声
                }
            } else {
                setRingtone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ringtong_activity)
        initViews()
    }



    override fun onPause() {
        super.onPause()
        // reset returns the player to its idle state so no sound plays while the activity is
        // hidden; isPlaying is then false, so the next row tap builds a fresh player instead of
        // pausing.
        mediaPlayer?.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }

    private fun openWriteSettings(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // The package: URI opens the write-settings page for this app rather than the general
        // list.
        val uri = Uri.parse("package:" + packageName)
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri)
        startActivityForResult(intent, 101)
    }

    private fun setRingtone() {
        if (selectedPosition>=0){
            val list = getRingtoneTypes()
            if (list.isNotEmpty()) {
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    list[0],
                    Uri.parse("android.resource://${packageName}/" +musicResIds[selectedPosition]))
                Toast.makeText(this,"Set as ringtone",Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onBackClick(it: View?) {
        onBackPressed()
    }

    private fun showRingtonePopup(position: Int) {
        val rootView = findViewById<RelativeLayout>(R.id.root_dialog)
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.ringtone_popup, rootView, false)
        // Width 800 is in pixels and height follows the content; focusable together with the
        // transparent background and outside touch lets a tap outside or Back dismiss it, which
        // runs restoreWindow.
        val popupWindow = PopupWindow(popupView, 800,ViewGroup.LayoutParams.WRAP_CONTENT,true)

        val img_play = popupView.findViewById<ImageView>(R.id.img_play)
        val ringtone_name = popupView.findViewById<TextView>(R.id.ringtone_name)
        val btn_set_ringtone = popupView.findViewById<Button>(R.id.btn_set_ringtone)
        // Names are one-based, so position 0 shows "Ringtone1".
        ringtone_name.text = "Ringtone${position+1}"

        img_play.setOnClickListener { togglePreview(img_play,position,it) }
        btn_set_ringtone.setOnClickListener { onSetRingtoneClick(position,it) }

        popupWindow.setOnDismissListener { restoreWindow() }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(rootView, Gravity.CENTER,0,0)

        // Any sound started from the list is paused when the popup opens, so the first tap on the
        // popup's play button goes to the else branch of togglePreview and starts this row's
        // sound.
        mediaPlayer?.pause()

        // Lowering the activity window's alpha to 0.7 dims it behind the popup; restoreWindow sets
        // it back to 1 when the popup closes.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.alpha = 0.7f
        window.attributes = params
    }

    /**
     * Pauses the shared player if it is playing, whichever row started it; otherwise releases it
     * and starts this position's sound from the beginning. The icon is swapped between play and
     * pause, and playingIndex is not touched.
     */
    private fun togglePreview(imgPlay: ImageView, position: Int,view: View) {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            imgPlay.setImageResource(R.drawable.play)
        } else {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(this, musicResIds[position])
            mediaPlayer?.start()
            imgPlay.setImageResource(R.drawable.pause)
        }
    }

    private fun onSetRingtoneClick(position: Int,view: View) {
        // Stored before the permission check because setRingtone may only run later, from
        // onActivityResult after the settings screen returns.
        selectedPosition = position
        checkPermissionAndSetRingtone()
    }

    private fun restoreWindow() {
        // Pauses the popup's preview on dismissal so its sound does not continue after the popup
        // is gone.
        mediaPlayer?.pause()
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.alpha = 1f
        window.attributes = params
    }

}
