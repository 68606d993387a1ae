/*
 * Shows a two-column grid of call-screen entries, fills it from one of three sources, and runs ads
 * around it. onCreate loads an interstitial and a banner, then calls initViews. initViews seeds
 * the shared list, wires the adapter, presenter and exposure tracker, and takes rows from
 * HomeActivity.datas, else the saved response body, else a network request. parseCallData appends
 * to the same list object that the adapter and presenter hold, so that list must not be swapped
 * after initViews. Tapping an entry starts a screen for a result and shows the interstitial if one
 * is loaded; contacts load once READ_CONTACTS is granted.
 */
package com.nordelor.birthday.callscreen.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.adapt.CallListAdapter
import com.nordelor.birthday.callscreen.weight.Bean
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
import com.waynell.videolist.widget.TextureVideoView

import app.device.AppEnvironment
import app.support.ContactLoader

import scrolling.CallDataSource
import scrolling.CallPresenter
import scrolling.CallPresenterImpl

import tracking.ExposureTracker

import kotlinx.android.synthetic.main.activity_call_list.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CallListActivity : BaseActivity() {

    /**
     * Created in initViews; the item listener and parseCallData dereference it with !!, so both
     * need initViews to have run first.
     */
    var adapter:CallListAdapter? = null
    var presenter: CallPresenter? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var exposureTracker: ExposureTracker
    /**
     * Last state seen by onScrollStateChanged, passed to the presenter on every onScrolled call.
     */
    var scrollState = 0
    /**
     * Opened in loadCallData; holds the raw list response under call_datas, or the marker "error"
     * after a failed or empty attempt.
     */
    var preferences: SharedPreferences? = null

    companion object{

        /**
         * Lives in the companion, so it is one list for every instance, and each initViews call
         * replaces it. Its first two entries are empty placeholders.
         */
        lateinit var mDatas:MutableList<Bean.DataBean.ListBean>

        const val REQUEST_CODE_CONTACTS = 102
    }

    /**
     * Assigned only when the network is available, so it stays uninitialized offline; only
     * initBannerAd reads it.
     */
    lateinit var mAdManagerAdView: AdManagerAdView

    /**
     * Null until a load succeeds, and reset to null on show or on load failure, so one loaded ad
     * is shown at most once.
     */
    var interstitialAd : AdManagerInterstitialAd? = null

    /**
     * Returns true only when the permission is already held. Otherwise it starts the system
     * request and returns false, and the outcome arrives later in onRequestPermissionsResult under
     * the same requestCode.
     */
    fun checkOrRequestPermission(stringPermission: String, requestCode: Int): Boolean {
        val res = ContextCompat.checkSelfPermission(this, stringPermission)
        if (res != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(stringPermission), requestCode
            )
            return false
        }
        return true;
    }


    /**
     * An empty saved value or the "error" marker triggers a GET whose callback saves and parses
     * the body; any other saved value is parsed directly. Example: a first launch has nothing
     * saved, so it fetches. If five rows parse, the list grows from 2 to 7 and the body is kept,
     * so the next launch parses it with no request.
     */
    fun loadCallData(){
        preferences = getSharedPreferences("ColorfulCallScreen_data", Context.MODE_PRIVATE)

        val callData = preferences!!.getString("call_datas", "")
        if (TextUtils.isEmpty(callData) || "error"==callData){
            OkGo.get<String>("http://api.example/xuancai.cc").tag(this).cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE).cacheTime(10000)
                .execute(object : StringCallback() {

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // Storing the marker makes the next call fetch again instead of parsing a
                        // bad body.
                        preferences!!.edit().putString("call_datas", "error").apply()
                        Toast.makeText(this@CallListActivity, "No network", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(response: Response<String>) {
                        // The raw body is stored, and replaced by "error" when it adds no rows,
                        // so later launches reuse a good body and fetch again after a bad one.
                        preferences!!.edit().putString("call_datas", response.body()).apply()
                        parseCallData(response.body())
                        if (mDatas.size == 2) preferences!!.edit().putString("call_datas", "error").apply()
                    }
                })
        }else{
            // callData is non-empty here, because TextUtils.isEmpty also covers null.
            parseCallData(callData!!)
        }
    }

    fun initViews() {

        // The two placeholders come before any data; loadCallData relies on this count to tell
        // that a response added no rows.
        mDatas = ArrayList()
        mDatas.add(Bean.DataBean.ListBean())
        mDatas.add(Bean.DataBean.ListBean())

        layoutManager = GridLayoutManager(this, 2)
        recy_call_list.layoutManager = layoutManager

        adapter = CallListAdapter(mDatas,this)
        recy_call_list.adapter = adapter

        adapter!!.setItemListener { intent ->
            startActivityForResult(intent,10)
            showInterstitial()
        }

        img_back_call_list.setOnClickListener {
            onBackPressed()
        }

        img_ringting.setOnClickListener {
            val intent = Intent(this@CallListActivity, RingtingActivity::class.java)
            startActivity(intent)
        }

        // The presenter gets the same list instance, so rows appended later are visible to it too.
        presenter = CallPresenterImpl(CallDataSource(), mDatas)
        //创建ExposureTracker实例
        exposureTracker = ExposureTracker(layoutManager, recy_call_list)

        // Rows already held by HomeActivity are reused, and nothing is fetched or saved.
        if (HomeActivity.datas.size != 0) {
            mDatas.addAll(HomeActivity.datas)
            adapter!!.notifyDataSetChanged()
        } else {
            loadCallData()
        }

        //添加scroll监听
        recy_call_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // On idle with a non-empty list, the presenter is told first, then the preview videos
            // in the first two attached children are started.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mDatas.isEmpty()) {
                    presenter!!.onScrollIdle(exposureTracker)

                    // getChildAt indexes views currently attached, not adapter positions, so these
                    // are the two top-most children on screen. The null check skips children that
                    // lack a preview view.
                    val view1 = recy_call_list.getChildAt(1).findViewById<View>(R.id.id_vv_preview)
                    val view2 = recy_call_list.getChildAt(0).findViewById<View>(R.id.id_vv_preview)
                    if(view1!=null&&view2!=null){
                        val textureVideoView1 = view1 as TextureVideoView
                        val textureVideoView2 = view2 as TextureVideoView
                        textureVideoView1.start()
                        textureVideoView2.start()

                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                presenter!!.onScrolled(exposureTracker, scrollState)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_list)

        // Both ad loads return early without network, before any view setup that depends on them.
        loadInterstitialAd()

        initBannerAd()

        initViews()


        // If already granted, contacts load now; otherwise they load in onRequestPermissionsResult
        // once the user grants.
        if(checkOrRequestPermission(Manifest.permission.READ_CONTACTS, REQUEST_CODE_CONTACTS)){
            val contacts = ContactLoader.loadContacts(this)
            CoolApplication.setContacts(contacts)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode== REQUEST_CODE_CONTACTS) {
            // A denial shows a message, a grant loads the contacts, and an interrupted request
            // (empty results) does neither.
            if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"Please allow to get contact permission and try again",Toast.LENGTH_SHORT).show()
            }else if (grantResults.isNotEmpty()) {
                val contacts = ContactLoader.loadContacts(this)
                CoolApplication.setContacts(contacts)
            }
        }
    }


    /**
     * 广告
     */
    fun initBannerAd() {
        // Offline, the view is never looked up and mAdManagerAdView stays unset.
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        mAdManagerAdView = findViewById(R.id.calllist_adx_banner)
        // Spans the full width at a fixed height of 60 dp.
        mAdManagerAdView.setAdSizes(AdSize(AdSize.FULL_WIDTH, 60))

        val adRequest = AdManagerAdRequest.Builder().build()


        // Every callback is empty, so load results, clicks and closes change nothing here.
        mAdManagerAdView.setAdListener(object : AdListener() {
            override fun onAdClicked() {

            }

            override fun onAdClosed() {

            }

            override fun onAdFailedToLoad(adError: LoadAdError) {

            }

            override fun onAdLoaded() {

            }

            override fun onAdOpened() {

            }
        })

        mAdManagerAdView.loadAd(adRequest)
    }

    fun loadInterstitialAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        val adRequest = AdManagerAdRequest.Builder().build()
        // The ad unit id comes from AppEnvironment.decode. A fresh load starts whenever the
        // previous ad is dismissed, keeping one ready for the next item tap.
        AdManagerInterstitialAd.load(this, AppEnvironment.decode(AppEnvironment.codeTwo), adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    interstitialAd = ad
                    interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {

                        }

                        override fun onAdShowedFullScreenContent() {
                            interstitialAd = null
                        }
                    })
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /**
     * 解析数据
     */
    fun parseCallData(data: String){
        // A missing key, a wrong type or invalid JSON throws JSONException and shows the same "No
        // network" message as a non-200 status or an empty list.
        try {
            // Rows collect in a local list first, so an exception at any row leaves mDatas
            // unchanged.
            val datas = mutableListOf<Bean.DataBean.ListBean>()
            val jsonObject = JSONObject(data)
            if (jsonObject.getInt("status_code") == 200) {
                val data: JSONObject = jsonObject.getJSONObject("data")
                val list: JSONArray = data.getJSONArray("list")
                val length: Int = list.length()
                if (length > 0) {
                    for (i in 0 until length) {
                        val json: JSONObject = list.getJSONObject(i)
                        val bean = Bean.DataBean.ListBean()
                        bean.title = json.getString("title")
                        bean.caller = json.getString("caller")
                        bean.portrait = json.getString("portrait")
                        bean.refuse = json.getString("refuse")
                        bean.answer = json.getString("answer")
                        bean.preview = json.getString("preview")
                        bean.video = json.getString("video")
                        datas.add(bean)
                    }
                }

                // Parsed rows go after the placeholders, and each call appends without clearing
                // earlier rows.
                if (datas.size > 0) {
                    mDatas.addAll(datas)
                    adapter!!.notifyDataSetChanged()
                } else {
                    Toast.makeText(this, "No network", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "No network", Toast.LENGTH_SHORT).show()
            }
        }catch (jsonException: JSONException){
            Toast.makeText(this, "No network", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Does nothing when no ad is loaded, so a tap before the first load, after a failed load, or
     * during a reload shows no ad.
     */
    fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
        }
    }
}
