/*
 * Shows one call-background video and lets the user download it if it is remote, then offers to
 * make the app the default dialer. onCreate opens the download-flag preferences and sets up the
 * banner ad, a looping music player and setupViews. setupViews reads the intent extras and takes
 * one of three paths: an empty preview URL means a bundled clip or direct path that is applied at
 * once; otherwise the remote file is either replayed from the download folder or its preview image
 * is shown. The download button follows the state field from stateDefault through stateDownloading
 * to stateApply as the DownloadFileUtils listener fires. Two SharedPreferences files keep values
 * across launches: call_isDown flags finished file names, and CoolDinahuaBg records the chosen
 * background under CallBgVideoName together with the bendi flag.
 */
package com.nordelor.birthday.callscreen.view

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.weight.Bean
import com.nordelor.birthday.callscreen.weight.CoolProgressBar
import com.nordelor.birthday.callscreen.weight.CoolVideoView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lzy.okgo.OkGo
import app.device.AppEnvironment
import app.download.DownloadFileUtils

/**
 * Implements View.OnClickListener itself so setupViews can register this one instance on several
 * views, and onClick sorts the taps by view id.
 */
class VideoShowActivity : BaseActivity(), View.OnClickListener {
    /**
     * Value of the "video" extra: a remote URL when a preview URL is present, otherwise "1" to "4"
     * for a bundled raw clip, any other text used directly as a video path, or empty for the
     * default image.
     */
    private var videoExtra: String? = null
    private var previewUrl: String? = null
    private var downloadDir: String? = null
    /**
     * Set only on the remote path, by extractFileName; it keys the call_isDown flag and stays null
     * for bundled videos, which keeps onResume from replaying them.
     */
    private var fileName: String? = null
    /**
     * Opened in onCreate on call_isDown; maps each downloaded file name to true.
     */
    private var callDownPrefs: SharedPreferences? = null
    /**
     * True once the remote file is known to be on disk, and also forced true when there is no
     * video at all; onResume checks it together with fileName.
     */
    private var isDownloaded = false
    private var listBean: Bean.DataBean.ListBean? = null
    /**
     * From the "position" extra, -1 when absent; passed to CoolApplication.saveAt only when the
     * bean is newly cached.
     */
    private var position = 0

    // 下载按钮的状态
    private var stateDefault = 0
    private val stateDownloading = 1
    private val stateApply = 2
    /**
     * Read by onClick: stateDefault (0) starts a download, stateDownloading (1) ignores taps,
     * stateApply (2) checks or requests the default dialer role.
     */
    private var state = stateDefault

    /**
     * Opened in setupViews; holds CallBgVideoName and the bendi flag, written by both the bundled
     * and the download paths.
     */
    private var bgPrefs: SharedPreferences? = null

    /**
     * Assigned only in setupAd after the network check, so with no network it stays uninitialized
     * and must not be read.
     */
    lateinit var mAdManagerAdView: AdManagerAdView

    /**
     * Set by onPause when the video view was playing, so onResume calls start on it again.
     */
    private var wasPlaying = false
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Adds the intent's bean to the shared CoolApplication list only when no cached bean has the
     * same video URL, so repeat downloads or reopenings of one video add no duplicates; a null
     * bean is never added.
     */
    private fun recordListBean() {
        var alreadyCached = false

        // 遍历缓存列表
        val list = CoolApplication.getBeans()
        // The loop runs over the whole list even after a match; only whether any entry matched
        // matters.
        for (bean in list) {
            if (this.videoExtra == bean.video) {
                alreadyCached = true
            }
        }
        if (!alreadyCached && this.listBean != null) {
            // 添加到缓存列表
            CoolApplication.getBeans().add(this.listBean!!)
            // Called only after a new bean has been appended.
            CoolApplication.saveAt(this.position)
        }
    }

    /**
     * Switches the screen into its applied state for a file on disk: starts the music, flags the
     * file as downloaded, turns the button into Apply, loops dir + fileName and hides the still
     * background. Called after a finished download, during setup when the flag is already set, and
     * from onResume.
     */
    private fun playDownloadedVideo(dir: String?, fileName: String?) {
        playMusic()
        // 标记文件已下载
        callDownPrefs!!.edit().putBoolean(fileName, true).apply()
        isDownloaded = true

        // 切换按钮为 Apply 状态
        state = stateApply
        findViewById<Button>(R.id.btn_download_videoshow).text = ""
        findViewById<Button>(R.id.btn_download_videoshow).setBackgroundResource(R.drawable.apply_btn)
        // 设置视频循环
        findViewById<CoolVideoView>(R.id.videoView_videoshow).setOnPreparedListener { mp -> mp.isLooping = true }
        // 设置视频路径
        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(dir!! + fileName!!)
        // 播放视频
        try {
            // Any exception from start is caught and dropped, so a file that cannot play does not
            // crash the screen.
            findViewById<CoolVideoView>(R.id.videoView_videoshow).start()
        } catch (e: Exception) {
        }
        findViewById<CoolVideoView>(R.id.videoView_videoshow).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.call_bg_videoshow).visibility = View.GONE
        // 播放动画
        val animation = AnimationUtils.loadAnimation(this, R.anim.call_scan)
        findViewById<ImageView>(R.id.iv_get_videoshow).startAnimation(animation)

        // 保存背景视频名称
        bgPrefs!!.edit()
            .putString("CallBgVideoName", this.fileName)
            .putBoolean("bendi", false)
            .apply()
    }
 /**
  * Loads a full-width banner 60 dp tall, but only when AppEnvironment reports a network; the
  * listener callbacks are empty, so a failed load changes nothing on screen.
  */
 private  fun setupAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }

        // 绑定 AdManagerAdView
        mAdManagerAdView = findViewById(R.id.videoshow_adx_banner)
        mAdManagerAdView.visibility = View.VISIBLE

        // 设置广告尺寸
        mAdManagerAdView.setAdSizes(AdSize(AdSize.FULL_WIDTH, 60))

        // 构建广告请求
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

        // 设置广告加载监听器
        mAdManagerAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }

            override fun onAdOpened() {
            }

            override fun onAdClosed() {
            }

            override fun onAdClicked() {
            }
        }

        // 加载广告
        mAdManagerAdView.loadAd(adRequest)
    }

    /**
     * Sets the listener on the shared DownloadFileUtils instance, then starts fetching videoExtra
     * into downloadDir under fileName; the callbacks move the button to stateDownloading, then to
     * stateApply, or back to stateDefault on error.
     */
    private fun downloadVideo() {
        DownloadFileUtils.pathHelper.getOrCreateInstance().setDownloadListener(object: DownloadFileUtils.DownloadListener{
            override fun onStart() {
                state = stateDownloading
                findViewById<Button>(R.id.btn_download_videoshow).setBackgroundResource(R.drawable.bg_scall_bg_progress)
                findViewById<Button>(R.id.btn_download_videoshow).text = "Loading"

            }

            override fun onProgress(progress: Float) {
                findViewById<CoolProgressBar>(R.id.download_progress_videoshow).visibility = View.VISIBLE
                // The float is multiplied by 100 and truncated, so 0.427 shows as 42.
                findViewById<CoolProgressBar>(R.id.download_progress_videoshow).progress = (progress * 100).toInt()

            }

            override fun onSuccess() {
                state = stateApply
                Toast.makeText(
                    this@VideoShowActivity,
                    "download success",
                    Toast.LENGTH_SHORT
                ).show()
                // Uses downloadDir and fileName, which setupViews filled on the remote path before
                // the button could be tapped.
                playDownloadedVideo(
                    downloadDir,
                    fileName
                )
                // The bean reaches the cached list only after a successful download, or in
                // setupViews when the file was already on disk.
                this@VideoShowActivity.recordListBean()
            }

            override fun onError() {

                // Returning to stateDefault lets the next tap start a fresh download.
                state = stateDefault
                Toast.makeText(
                    this@VideoShowActivity,
                    "download failed, please check the network",
                    Toast.LENGTH_SHORT
                ).show()
                findViewById<Button>(R.id.btn_download_videoshow).setBackgroundResource(
                    R.drawable.bg_call_bg_download
                )
                findViewById<Button>(R.id.btn_download_videoshow).text = ""

            }

            override fun onFinish() {
                // Only hides the bar; the button's text and background come from onSuccess or
                // onError.
                findViewById<CoolProgressBar>(R.id.download_progress_videoshow).visibility = View.GONE
            }

        })
        DownloadFileUtils.pathHelper.getOrCreateInstance()
            .downloadFile(this, this.videoExtra!!, this.downloadDir!!, this.fileName!!)
    }

    /**
     * Back arrow and cancel icon both go through onBackPressed; only these and the download button
     * have branches here.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.back_videoshow || id == R.id.iv_cancle_videoshow) {
            onBackPressed()
        } else if (id == R.id.btn_download_videoshow) {
            if (state == stateDefault) {
                    // On API 23 and up the storage permissions are checked first; if any is
                    // missing they are requested with code 301, and onRequestPermissionsResult
                    // starts the download once all are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       if( hasAllPermissions(PERMISSIONS, this))
                       {
                           downloadVideo()
                       }else{
                           ActivityCompat.requestPermissions(this, PERMISSIONS, 301);

                       }
                    } else {
                        downloadVideo()
                    }
            }
            else if( state == stateDownloading)
            {

            }
            else if( state ==  stateApply)
            {
               // In stateApply a tap only confirms when this package already holds the default
               // dialer; otherwise it asks the system to switch.
               if(isDefaultDialer())
               {
                   Toast.makeText(this,
                       "Apply Success",
                       Toast.LENGTH_SHORT).show()
               }
               else
               {
                   requestDefaultDialer()
               }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_show)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Opened before setupViews, which reads the downloaded flag from it, and before any call
        // to playDownloadedVideo, which writes to it.
        callDownPrefs = getSharedPreferences("call_isDown", MODE_PRIVATE)

        setupAd();

        // Created before setupViews because the bundled and downloaded paths call playMusic during
        // setup.
        prepareMediaPlayer();
        setupViews()
    }

    override fun onDestroy() {
        // Pauses and releases the music player; cancelAll then cancels OkGo requests still
        // running.
        pauseMusic()
        mediaPlayer?.release()
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }

    override fun onPause() {
        // Remembers that the video was playing so onResume can restart it; music is paused in
        // every case.
        if (findViewById<CoolVideoView>(R.id.videoView_videoshow).isPlaying) {
            findViewById<CoolVideoView>(R.id.videoView_videoshow).pause()
            wasPlaying = true
        }
        pauseMusic()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 301 matches the request made in onClick; a single denial shows a toast and returns, and
        // the download starts only when every result is granted.
        if (requestCode == 301) {
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Download Fail",Toast.LENGTH_SHORT).show()
                    return;
                }

            }
            downloadVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果已下载 → 回来自动播放
        if (isDownloaded && fileName != null) {
            playDownloadedVideo(
                downloadDir,
                fileName
            )
        }
        // 恢复播放
        if (wasPlaying) {
            try {
                findViewById<CoolVideoView>(R.id.videoView_videoshow).start()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True only on API 23 and up when TelecomManager's default dialer package equals this app's
     * package; older versions always get false.
     */
    fun isDefaultDialer(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val telecomManager =
                (getSystemService(TELECOM_SERVICE) as TelecomManager)
            if (telecomManager.defaultDialerPackage != null && telecomManager.defaultDialerPackage == this.getPackageName()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects each permission that is not granted and returns true only when none remain; below
     * API 23 nothing is checked, and an empty array also yields true.
     */
    fun hasAllPermissions(permission: Array<String>, activity: Activity): Boolean {
        val ungrantedPermissions: MutableList<String?> = ArrayList()
        for (perm in permission) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        perm
                    ) != PackageManager.PERMISSION_GRANTED
                ) ungrantedPermissions.add(perm)
            }
        }
        if (ungrantedPermissions.isEmpty()) return true
        return false
    }

    private fun playMusic() {

        mediaPlayer?.start()
    }

    private fun pauseMusic() {

        mediaPlayer?.pause()
    }
    /**
     * Resets any existing player and builds a new looping one from R.raw.mp; if create returns
     * null, the ?. calls make playMusic and pauseMusic do nothing.
     */
    private fun prepareMediaPlayer() {
        // 重置旧的 MediaPlayer
        mediaPlayer?.reset()
        // 创建新的 MediaPlayer
        mediaPlayer = MediaPlayer.create(this, R.raw.mp)
        // 设置循环播放
        mediaPlayer?.isLooping = true
    }

    /**
     * Chooses the route by API level: below 23 only a toast, above 28 a RoleManager request for
     * the dialer role, and 23 to 28 the change-default-dialer intent carrying this package name.
     */
    private fun requestDefaultDialer() {
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion < Build.VERSION_CODES.M) {
            Toast.makeText(this,"Android 6.0 The above supports modifying the default phone app!",Toast.LENGTH_LONG).show()
        } else {
            if (apiVersion > Build.VERSION_CODES.P) {
                // 请求成为默认拨号器
                val mRoleManager: RoleManager = getSystemService(RoleManager::class.java)
                val intent: Intent = mRoleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                startActivityForResult(intent, 1)
            } else {
                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                intent.putExtra(
                    TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    packageName
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, 10)
            }
        }
    }

    private fun setupViews() {
        // 绑定点击监听
        findViewById<Button>(R.id.btn_download_videoshow).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_get_videoshow).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_cancle_videoshow).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_videoshow).setOnClickListener(this)


        // 初始化数据
        videoExtra = getIntent().getStringExtra("video")
        previewUrl = getIntent().getStringExtra("preview")
        // -1 when the caller passes no position.
        position = getIntent().getIntExtra("position", -1)

        // The bean extra is optional; without it recordListBean never adds anything.
        if (getIntent().getSerializableExtra("listbean") != null) {
            listBean = getIntent().getSerializableExtra("listbean") as Bean.DataBean.ListBean
        }

        // 文件下载目录
        downloadDir = DownloadFileUtils.pathHelper.prepareDir(this,"colorfulcallvideo")

        // 背景存储 SP
        bgPrefs = getSharedPreferences("CoolDinahuaBg", MODE_PRIVATE)

        // 判断是否为空 URL（本地视频）
        if (TextUtils.isEmpty(previewUrl)) {
            // 本地数据
            findViewById<Button>(R.id.btn_download_videoshow).setBackgroundResource(R.drawable.apply_btn)

            // With neither preview nor video, only the default image is shown and the button goes
            // straight to Apply.
            if (TextUtils.isEmpty(videoExtra)) {
                // 空视频，显示默认图
                Glide.with(this)
                    .load(R.drawable.crdc_call_bg_btn2)
                    .into(findViewById<ImageView>(R.id.call_bg_videoshow))

                // fileName stays null here, so onResume does not try to replay anything, and the
                // button applies rather than downloads.
                isDownloaded = true
                state = stateApply
            } else {
                // 内置视频 type 1,2,3,4
                state = stateApply
                findViewById<CoolVideoView>(R.id.videoView_videoshow).setOnPreparedListener { mp -> mp.isLooping = true }

                when (videoExtra) {
                    "1" -> {
                        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(
                            "android.resource://" + getPackageName() + "/" + R.raw.one
                        )
                        bgPrefs!!.edit()
                            .putString(
                                "CallBgVideoName",
                                "android.resource://" + getPackageName() + "/" + R.raw.one
                            )
                            .apply()
                        bgPrefs!!.edit().putBoolean("bendi", true).apply()
                        playMusic()
                    }

                    "2" -> {
                        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(
                            "android.resource://" + getPackageName() + "/" + R.raw.two
                        )
                        bgPrefs!!.edit()
                            .putString(
                                "CallBgVideoName",
                                "android.resource://" + getPackageName() + "/" + R.raw.two
                            )
                            .apply()
                        bgPrefs!!.edit().putBoolean("bendi", true).apply()
                        playMusic()
                    }

                    "3" -> {
                        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(
                            "android.resource://" + getPackageName() + "/" + R.raw.three
                        )
                        bgPrefs!!.edit()
                            .putString(
                                "CallBgVideoName",
                                "android.resource://" + getPackageName() + "/" + R.raw.three
                            )
                            .apply()
                        bgPrefs!!.edit().putBoolean("bendi", true).apply()
                    }

                    "4" -> {
                        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(
                            "android.resource://" + getPackageName() + "/" + R.raw.four
                        )
                        bgPrefs!!.edit()
                            .putString(
                                "CallBgVideoName",
                                "android.resource://" + getPackageName() + "/" + R.raw.four
                            )
                            .apply()
                        bgPrefs!!.edit().putBoolean("bendi", true).apply()
                    }

                    else -> {
                        // 直接设置路径
                        playMusic()

                        // Any other value is used as a ready video path, stored unchanged.
                        findViewById<CoolVideoView>(R.id.videoView_videoshow).setVideoPath(videoExtra)
                        bgPrefs!!.edit().putString("CallBgVideoName", videoExtra).apply()
                        bgPrefs!!.edit().putBoolean("bendi", true).apply()
                    }
                }

                // Started right after setVideoPath; the prepared listener set above turns on
                // looping.
                findViewById<CoolVideoView>(R.id.videoView_videoshow).start()
                findViewById<CoolVideoView>(R.id.videoView_videoshow).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.call_bg_videoshow).visibility = View.GONE

                // 动画
                val animation = AnimationUtils.loadAnimation(this, R.anim.call_scan)
                findViewById<ImageView>(R.id.iv_get_videoshow).startAnimation(animation)
            }
        } else {
            // 视频网络下载
            fileName = DownloadFileUtils.pathHelper.getOrCreateInstance().extractFileName(videoExtra!!)

            // The file name derived from the URL keys the call_isDown flag, so a video downloaded
            // earlier plays straight from disk with no tap.
            isDownloaded = callDownPrefs!!.getBoolean(fileName, false)

            if (isDownloaded) {
                playDownloadedVideo(
                    downloadDir,
                    fileName
                )

                recordListBean()

                // Writes CallBgVideoName and bendi again after playDownloadedVideo has already
                // stored them.
                bgPrefs!!.edit().putString("CallBgVideoName", fileName).apply()
                bgPrefs!!.edit().putBoolean("bendi", false).apply()
            } else {
                // 没下载，显示预览图
                Glide.with(this)
                    .load(previewUrl)
                    .into(findViewById<ImageView>(R.id.call_bg_videoshow))
            }
        }
    }

    companion object {
        /**
         * Checked by hasAllPermissions and requested with code 301 before a download on API 23 and
         * up.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
