/*
 * Shows the app's home screen: three looping local videos, six tappable entries that open other
 * screens, a banner ad and an interstitial ad shown after each of those taps. Call-screen entries
 * come from a JSON body that is kept in shared preferences or fetched over HTTP, and are parsed
 * into the shared `datas` list, which the banner video uses for a random pick. `onCreate` starts
 * both ad loads, then the data load, then the views, then asks the user to make this app the
 * default dialer. The interstitial cycle runs load, then show on a click, then clear once shown,
 * then reload when dismissed.
 */
package com.nordelor.birthday.callscreen.view

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.device.AppEnvironment
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.weight.Bean
import com.nordelor.birthday.callscreen.weight.CoolVideoView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException
import org.json.JSONObject

class HomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only in `loadCallData`, so that method must run before the HTTP callback uses it with
     * `!!`; `onCreate` calls it before any request can finish.
     */
    private var preferences: SharedPreferences? = null
    lateinit var adManagerAdView: AdManagerAdView
    private var interstitialAd: AdManagerInterstitialAd? = null
    private var lastClicked: String = ""

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and stays readable by other
         * screens after this one is gone. It must be assigned before use; `loadCallData` assigns
         * it first.
         */
        lateinit var datas: ArrayList<Bean.DataBean.ListBean>
    }

    /**
     * Handles the result of the GET request made in `loadCallData`, keeping the preference and
     * `datas` in step with what was received.
     */
    private val callback = object : StringCallback() {
        override fun onSuccess(response: Response<String>) {
            // The raw body is stored, and replaced by "error" when it gives no entries, so later
            // launches parse a good body without a request and fetch again after a bad one.
            preferences!!.edit().putString("call_datas", response.body()).apply()
            parseCallData(response.body())
            if (datas.isEmpty()) preferences!!.edit().putString("call_datas", "error").apply()
        }

        // A failed request stores the same "error" marker as an empty result, so the next launch
        // retries the fetch instead of reusing a bad body.
        override fun onError(response: Response<String>) {
            super.onError(response)
            preferences!!.edit().putString("call_datas", "error").apply()
            resetDatas()
        }
    }


    /**
     * Replaces `datas` with a fresh list on each call, so entries from an earlier load are not
     * kept.
     */
    fun loadCallData() {
        datas = arrayListOf()
        preferences = getSharedPreferences("ColorfulCallScreen_data", Context.MODE_PRIVATE)
        val value = preferences!!.getString("call_datas", "")
        // An absent value (default "") or the "error" marker both lead to a network fetch; any
        // other stored body is parsed without a request.
        if (!TextUtils.isEmpty(value) && "error" != value) {
            parseCallData(value!!)
        } else {
            OkGo.get<String>("https://data.example/xuancai.cc")
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(10 * 1000.toLong())
                .execute(callback)
        }
    }

    /**
     * The steps run in this order: the ad loads return early when there is no network,
     * `loadCallData` creates `datas` before any click can read it, and the dialer request comes
     * after the views are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        // 初始化插屏广告
        loadInterstitialAd()
        // 初始化banner广告
        loadBannerAd()
        loadCallData()
        setupViews()
        requestDefaultDialer()
    }

    fun setupViews() {
        // 初始化视频播放器
        findViewById<CoolVideoView>(R.id.video_banner_home).setVideoPath("android.resource://${packageName}/${R.raw.coolcallflashv93}")
        findViewById<CoolVideoView>(R.id.video1_home).setVideoPath("android.resource://${packageName}/${R.raw.three}")
        findViewById<CoolVideoView>(R.id.video2_home).setVideoPath("android.resource://${packageName}/${R.raw.four}")
        // 设置视频循环播放
        findViewById<CoolVideoView>(R.id.video1_home).setOnPreparedListener { mp ->
            mp.isLooping = true
        }
        findViewById<CoolVideoView>(R.id.video2_home).setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setVolume(0F, 0F)
        }
        findViewById<CoolVideoView>(R.id.video_banner_home).setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setVolume(0F, 0F)
        }

        findViewById<CoolVideoView>(R.id.video_banner_home).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_download).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_birthday).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_call).setOnClickListener(this)
        findViewById<CardView>(R.id.card1view).setOnClickListener(this)
        findViewById<CardView>(R.id.card2view).setOnClickListener(this)
    }

    public override fun onResume() {
        super.onResume()
        startVideos()
    }

    /**
     * Runs on every resume, so playback starts again after returning from the screens this
     * activity opens. The safe calls skip any view that the layout does not contain.
     */
    fun startVideos() {
        findViewById<CoolVideoView>(R.id.video1_home)?.start()
        findViewById<CoolVideoView>(R.id.video2_home)?.start()
        findViewById<CoolVideoView>(R.id.video_banner_home)?.start()
    }

    /**
     * Each branch records the tapped item in `lastClicked` and starts a screen. The two cards pass
     * a fixed "video" value with an empty "preview".
     */
    override fun onClick(v: View) {
        // 点击事件处理
        when (v.id) {
            R.id.img_call -> {
                lastClicked = "call"
                startActivity(Intent(this, CallListActivity::class.java))
            }
            R.id.img_birthday -> {
                lastClicked = "birthday"
                startActivity(Intent(this, BirthdayListActivity::class.java))
            }
            R.id.img_download -> {
                lastClicked = "download"
                startActivity(Intent(this, DownListActivity::class.java))
            }
            R.id.card1view -> {
                lastClicked = "card1"
                startActivity(
                    Intent(this, VideoShowActivity::class.java).apply {
                        putExtra("video", "3")
                        putExtra("preview", "")
                    }
                )
            }
            R.id.card2view -> {
                lastClicked = "card2"
                startActivity(
                    Intent(this, VideoShowActivity::class.java).apply {
                        putExtra("video", "4")
                        putExtra("preview", "")
                    }
                )
            }

            R.id.video_banner_home -> {
                lastClicked = "banner"
                // With no parsed entries, the banner falls back to the same extras as the first
                // card.
                if (datas.size != 0) {
                    // `Math.random()` lies in [0, 1), so the index stays in range; with 5 entries,
                    // 0.99 × 5 = 4.95 becomes 4, the last index.
                    val index = (Math.random() * datas.size).toInt()
                    val bean = datas[index]
                    startActivity(Intent(this, VideoShowActivity::class.java).apply {
                        putExtra("video", bean.video)
                        putExtra("preview", bean.preview)
                        putExtra("listbean", bean)
                        putExtra("position", index)
                    })
                } else {
                    startActivity(
                        Intent(this, VideoShowActivity::class.java).apply {
                            putExtra("video", "3")
                            putExtra("preview", "")
                        }
                    )
                }
            }
        }
        // Runs after the new screen has been started. It does nothing while no interstitial is
        // loaded, or after one has been shown and not yet reloaded.
        showInterstitialAd()
    }

    /**
     * Every callback is empty, so banner load failures and clicks cause no action here.
     */
    class EmptyAdListener : AdListener() {
        override fun onAdClosed() {
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
        }

        override fun onAdOpened() {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClicked() {
        }
    }

    fun loadBannerAd() {
        // Without a network the method returns before the lateinit view field is assigned.
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        adManagerAdView = findViewById<AdManagerAdView>(R.id.home_adx_banner)
        // 创建广告尺寸对象，替换为所需的尺寸
        val adSize = AdSize(AdSize.FULL_WIDTH, 60)
        // 设置adSize 属性为创建的 AdSize 对象
        adManagerAdView.setAdSizes(adSize)
        // 创建广告请求
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        // 设置广告加载监听器
        adManagerAdView.adListener = EmptyAdListener()
        // 加载广告
        adManagerAdView.loadAd(adRequest)
    }

    /**
     * On success the ad is stored with `InterstitialCallback` attached; on failure the field is
     * cleared, so `showInterstitialAd` skips showing.
     */
    private fun loadInterstitialAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        // The ad unit id is taken from `AppEnvironment` as it stands.
        val adId = AppEnvironment.decode(AppEnvironment.codeOne)
        AdManagerInterstitialAd.load(this, adId, adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    this@HomeActivity.interstitialAd = interstitialAd
                    this@HomeActivity.interstitialAd?.fullScreenContentCallback = InterstitialCallback(this@HomeActivity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /**
     * Holds the activity so it can clear and reload its interstitial field.
     */
    class InterstitialCallback(val activity: HomeActivity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // 广告关闭后重新加载插屏广告
            activity.loadInterstitialAd()
        }

        /**
         * The ad is left in place when showing fails, so the next tap tries to show it again.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        }

        override fun onAdShowedFullScreenContent() {
            // 广告已展示，释放当前插屏广告
            activity.interstitialAd = null
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }

    /**
     * Appends a new empty list to `datas`, so the list keeps whatever it already held.
     */
    private fun resetDatas() {
        val mdata = arrayListOf<Bean.DataBean.ListBean>()
        datas.addAll(mdata)
    }

    /**
     * Entries are first gathered in a local list and added to `datas` only after the whole array
     * parses. Any JSON error, including a missing field, therefore adds nothing.
     */
    private fun parseCallData(data: String) {
        try {
            val mdata = arrayListOf<Bean.DataBean.ListBean>()
            val json = JSONObject(data)
            val code = json.getInt("status_code")
            // Any other status code, or a missing "status_code", adds no entries.
            if (code == 200) {
                val body = json.getJSONObject("data")
                val array = body.getJSONArray("list")
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    // All seven fields are read with `getString`, so an item that lacks any one of
                    // them throws and ends the whole parse.
                    val bean = Bean.DataBean.ListBean()
                    bean.apply {
                        title = item.getString("title")
                        caller = item.getString("caller")
                        portrait = item.getString("portrait")
                        refuse = item.getString("refuse")
                        answer = item.getString("answer")
                        preview = item.getString("preview")
                        video = item.getString("video")
                    }
                    mdata.add(bean)
                }
                datas.addAll(mdata)
            } else {
                resetDatas()
            }
        } catch (e: JSONException) {
            resetDatas()
        }
    }

    /**
     * Handles three API ranges: below 23 only a toast appears, from 29 the role request is used,
     * and from 23 to 28 the telecom intent is used.
     */
    fun requestDefaultDialer() {
        if (Build.VERSION.SDK_INT < 23) {
            // 处理低于 Android 6.0 版本的逻辑
            Toast.makeText(this, "Android 6.0 The above supports modifying the default phone app!", Toast.LENGTH_LONG).show()
            return
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // 对于 Android 10 及以上版本，使用 RoleManager 请求默认电话应用权限
            val roleManager: RoleManager = getSystemService(RoleManager::class.java)
            val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
            // Request code 1 identifies the role request's result when it comes back to this
            // activity.
            startActivityForResult(intent, 1)
        } else {
            // 对于 Android 6.0 到 Android 9 版本，使用 intent 请求默认电话应用权限
            val intent = Intent()
            // The extra names this package as the proposed default dialer. The intent is sent with
            // NEW_TASK.
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, this.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


    /**
     * Showing the ad triggers `onAdShowedFullScreenContent`, which clears the field, so each
     * loaded ad is shown once.
     */
    fun showInterstitialAd() {
        interstitialAd?.show(this)
    }
}
