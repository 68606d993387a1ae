/*
 * Shows a full-screen screen for an incoming or outgoing call, with a looping background video and
 * answer and hang-up buttons that go through CallAnswerer. onCreate must run initCall before
 * initViews, because initViews shows the number and call type that initCall reads from the Intent
 * built by Launcher.start. startCallTimer and stopCallTimer share the Timer, the Handler and the
 * seconds counter, and the timer task updates them on the UI thread once a second.
 */
package com.nordelor.birthday.callscreen.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.download.DownloadFileUtils
import app.support.ActivityStack
import app.support.CallAnswerer
import app.support.ContactLoader
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.view.CoolApplication
import com.nordelor.birthday.callscreen.weight.Contact
import com.nordelor.birthday.callscreen.weight.CoolVideoView
import java.util.Timer
import java.util.TimerTask

@RequiresApi(Build.VERSION_CODES.M)
class CoolDianhuaActivity : AppCompatActivity() {

    private lateinit var numberText: TextView
    private lateinit var statusText: TextView
    /**
     * A Timer accepts no new tasks after cancel, so startCallTimer must not run after
     * stopCallTimer.
     */
    private lateinit var timer: Timer
    private val handler = Handler()
    private var seconds = 0
    /**
     * Holds the raw number from the Intent, and is replaced by the contact name when one matches,
     * so the screen shows whichever was found.
     */
    private var phoneNumber: String? = null
    private lateinit var hangupButton: ImageView
    private lateinit var answerButton: ImageView
    private lateinit var videoView: CoolVideoView
    private var videoName: String? = null
    private var videoPath: String? = null
    private var callType: CoolCallService.CallType? = null
    private lateinit var callController: CallAnswerer
    private lateinit var incomingLayout: LinearLayout
    private lateinit var outgoingLayout: RelativeLayout
    private lateinit var titleText: TextView

    // 从Intent中获取号码和通话类型，并根据通讯录查找联系人名称。
    private fun initCall() {
        callController = CallAnswerer(this)
        timer = Timer()
        if (null != intent) {
            phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER")
            // The cast is non-null, so the Intent must carry a CallType under this key, as
            // Launcher.start puts it.
            callType =
                intent.getSerializableExtra("android.intent.extra.MIME_TYPES") as CoolCallService.CallType
        }
        // 在全局的对象上设置通讯录的list
        val contactData = CoolApplication.contactCache.getContacts()
        // The cached list is used only if it is already set, and an empty list changes nothing.
        // Otherwise, when READ_CONTACTS is granted, contacts are loaded into the cache for later
        // calls, but this call still shows the raw number.
        when {
            contactData != null -> {
                if (contactData.size > 0) {
                    val userName = findContactName(contactData, phoneNumber)
                    if (null != userName) {
                        phoneNumber = userName
                    }
                }
            }
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED -> {
                CoolApplication.contactCache.setContacts(
                    ContactLoader.loadContacts(this)
                )
            }
        }
        ActivityStack.instance.addActivity(this)
    }

    // Loads the call background video from the stored video name.
    private fun initVideo() {
        val path = DownloadFileUtils.pathHelper.prepareDir(this, "colorfulcallvideo")
        val sp =
            this.getSharedPreferences("CoolDinahuaBg", Context.MODE_PRIVATE)
        // When "bendi" is true, the stored name is taken as a full path. When it is false, the
        // name is appended directly to the colorfulcallvideo directory path, and no separator is
        // added here.
        val localBg = sp.getBoolean("bendi", false)
        if (!localBg) {
            videoName = sp.getString("CallBgVideoName", "")
            videoPath = path + videoName!!
        } else {
            videoName = sp.getString("CallBgVideoName", "")
            videoPath = videoName
        }
        // An empty name falls back to the bundled raw video, whatever "bendi" says.
        if (TextUtils.isEmpty(videoName)) videoPath =
            "android.resource://" + packageName + "/" + R.raw.coolcallflashv93
        // The listener is set before setVideoPath so that looping applies as soon as the video is
        // prepared.
        videoView.setOnPreparedListener { mp -> mp.isLooping = true }
        videoView.setVideoPath(videoPath)
        videoView.start()
    }


    // 如果是来电，则显示接听界面，如果是外呼，则显示通话界面
    private fun initViews() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        videoView = findViewById<CoolVideoView>(R.id.videoView)
        numberText = findViewById<TextView>(R.id.text_name)
        statusText = findViewById<TextView>(R.id.text_outgoing_status)
        titleText = findViewById<TextView>(R.id.text_title)
        hangupButton = findViewById<ImageView>(R.id.hangupBtn)
        answerButton = findViewById<ImageView>(R.id.answerBtn)
        incomingLayout = findViewById<LinearLayout>(R.id.layout_incoming)
        outgoingLayout = findViewById<RelativeLayout>(R.id.layout_outgoing)
        val anim = AnimationUtils.loadAnimation(this, R.anim.rotate)
        answerButton.startAnimation(anim)
        numberText.text = phoneNumber
        initVideo()
        // A null callType shows neither layout change and schedules nothing, so the layouts stay
        // as the layout file defines them.
        if (callType == CoolCallService.CallType.CALL_IN) {
            incomingLayout.visibility = View.VISIBLE
        } else if (callType == CoolCallService.CallType.CALL_OUT) {
            incomingLayout.visibility = View.GONE
            outgoingLayout.visibility = View.VISIBLE
            // Outgoing calls start the timer on their own after 250 ms, turning on the
            // speakerphone first, unless stopCallTimer ran before.
            handler.postDelayed({
                callController.enableSpeakerphone()
                startCallTimer()
            }, 250)
        }
        // Hang-up ends the call, cancels the timer and any pending start, pauses the video, and
        // closes the screen.
        hangupButton.setOnClickListener {
            callController.hangUp()
            this@CoolDianhuaActivity.stopCallTimer()
            videoView.pause()
            finish()
        }
        // Answering reuses startCallTimer, which also hides the incoming layout and with it this
        // button.
        answerButton.setOnClickListener {
            callController.answer()
            this@CoolDianhuaActivity.startCallTimer()
        }
    }

    override fun onBackPressed() {
        // disable the system back button for this view, back event should be consumed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cool_activity_dianhua)
        initCall()
        initViews()
    }

    /**
     * Pauses the video and ignores any error, switches to the in-call layout, and ticks every 1000
     * ms starting at once. Because seconds is incremented before it is formatted, the first tick
     * already shows 00:01.
     */
    private fun startCallTimer() {
        try {
            videoView.pause()
        } catch (e: Exception) {
        }

        outgoingLayout.visibility = View.VISIBLE
        incomingLayout.visibility = View.GONE
        statusText.visibility = View.VISIBLE
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    seconds++
                    statusText.text = "Calling：" + this@CoolDianhuaActivity.formatDuration()
                }
            }
        }, 0, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCallTimer()
    }

    /**
     * Runs on both hang-up and onDestroy, so after a hang-up it runs twice. Repeating removal and
     * cancel has no further effect. Removing the callbacks also drops a 250 ms outgoing start that
     * has not run yet.
     */
    private fun stopCallTimer() {
        handler.removeCallbacksAndMessages(null)
        timer.cancel()
        seconds = 0
    }

    /**
     * For example, 125 seconds gives mm 2 and ss 5, so "02:05". Minutes have no cap, so 6000
     * seconds gives "100:00".
     */
    private fun formatDuration(): String {
        val ss = seconds % 60
        val mm = seconds / 60
        return (if (mm < 10) "0$mm" else mm).toString() + ':' + if (ss < 10) "0$ss" else ss
    }

    /**
     * Does a linear scan with exact string equality, and the first match wins. A null number, or
     * the same number written in another format, returns null.
     */
    private fun findContactName(contactData: ArrayList<Contact>, number: String?): String? {
        var name: String? = null
        for (i in contactData.indices) {
            val contact: Contact = contactData[i]
            if (number != null && number == contact.phone) {
                name = contact.name
                break
            }
        }
        return name
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-Activity context such as
     * a service. The extra keys must match the ones that initCall reads.
     */
    companion object Launcher {
        fun start(context: Context, phoneNumber: String, callType: CoolCallService.CallType) {
            val intent = Intent(context, CoolDianhuaActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("android.intent.extra.MIME_TYPES", callType)
            intent.putExtra("android.intent.extra.PHONE_NUMBER", phoneNumber)
            context.startActivity(intent)
        }
    }
}
