/*
 * A dialog-sized activity that previews one of four bundled videos, chosen by the "index" intent
 * extra, looping with its own sound muted while a separate looping music track plays. The music
 * and video start in onResume and pause in onPause. Apply stores the video's resource URI in the
 * "CoolDinahuaBg" preferences only when this app is the default dialer. Otherwise it asks the
 * system to make it the default, and onActivityResult repeats the save if that succeeded.
 */
package com.nordelor.birthday.callscreen.view

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.weight.CoolVideoView

class VideoDialogActivity : Activity() {
    lateinit var applyButton: Button
    lateinit var callBgPrefs: SharedPreferences
    private var mediaPlayer: MediaPlayer? = null
    var videoPath: String = ""
    lateinit var videoView: CoolVideoView

    companion object {
        /**
         * The "index" extra must be 0 to 3; any other value makes videoResIds[index] throw when
         * the path is built.
         */
        private val videoResIds: List<Int> = listOf(R.raw.one, R.raw.two, R.raw.three, R.raw.four)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Saving needs default-dialer status. Below API 23 isDefaultDialer is false, so this branch
     * always calls requestDefaultDialer, which there only shows a toast.
     */
    private fun onApplyClick(view: View) {
        if (isDefaultDialer()){
            callBgPrefs.edit().putString("CallBgVideoName",videoPath).apply()
            callBgPrefs.edit().putBoolean("bendi",true).apply()
            Toast.makeText(this,"Apply Success",Toast.LENGTH_SHORT).show()
        }else{
            requestDefaultDialer()
        }
    }

    private fun initViews() {
        mediaPlayer?.reset()
        // Background music, set to loop but not started here; onResume starts it and onPause
        // pauses it.
        mediaPlayer = MediaPlayer.create(this, R.raw.start_ai)
        mediaPlayer?.isLooping = true

        // Defaults to 0, the first video, when the extra is absent.
        val index = intent.getIntExtra("index",0)

        videoView = findViewById(R.id.video_dialog_ac)
        applyButton = findViewById(R.id.btn_dialog_ac)
        findViewById<ImageView>(R.id.btn_video_call).setOnClickListener { onCloseClick(it) }
        videoPath = "android.resource://${packageName}/${videoResIds[index]}"
        videoView.setVideoPath(videoPath)
        // Muting the video's own player leaves the start_ai track as the only sound heard.
        videoView.setOnPreparedListener {
            muteAndLoop(it)
        }
        callBgPrefs = getSharedPreferences("CoolDinahuaBg", MODE_PRIVATE)
        applyButton.setOnClickListener { onApplyClick(it) }
    }

    private fun muteAndLoop(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true // 循环播放
        mediaPlayer.setVolume(0F,0F) //静音
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10) {//跳转到系统分组设置默认拨号应用界面，获取用户选择的结果
            if(isDefaultDialer()){//修改成功
                // Same save as onApplyClick, reached when the screen opened by
                // requestDefaultDialer, which uses request code 10, returns with this app now the
                // default dialer.
                callBgPrefs.edit().putString("CallBgVideoName",videoPath).apply()
                callBgPrefs.edit().putBoolean("bendi",true).apply()
                Toast.makeText(this,"Apply Success",Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isDefaultDialer(): Boolean {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下版本直接返回
            return false
        }

        // A null default dialer package counts as not default, so the result is true only when the
        // package names match.
        val telecomManager =  getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val currentDefaultDialerApp = telecomManager.defaultDialerPackage
        return if (currentDefaultDialerApp != null) {
            currentDefaultDialerApp == packageName
        } else false
    }

    private fun startMusic() {
        mediaPlayer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.video_dialog_activity)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        initViews()
    }


    override fun onPause() {
        super.onPause()
        stopMusic()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        startMusic()
        videoView.start()
    }

    private fun requestDefaultDialer() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下版本不支持修改默认拨号应用
            Toast.makeText(this,"Android 6.0 The above supports modifying the default phone app!",Toast.LENGTH_LONG).show()
            return
        }
        // API 29 and later request the dialer role through RoleManager; API 23 to 28 use the
        // change-default-dialer intent carrying this package name. Both use request code 10, which
        // onActivityResult checks.
        if (Build.VERSION.SDK_INT >= 29) {
            //判断版本如果是10.0版本以上执行if语句
            val roleManager = this.getSystemService(RoleManager::class.java)
            val intent = roleManager!!.createRequestRoleIntent(RoleManager.ROLE_DIALER);
            startActivityForResult(intent, 10)
            return
        }

        val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
        startActivityForResult(intent, 10)
        //android9.0(api pie 28) 包含28 之前的系统，TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
    }

    private fun stopMusic() {
        mediaPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }
}
