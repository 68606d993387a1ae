/*
 * Shows a three-column grid of twelve birthday images. Tapping one opens BirthdayShowActivity with
 * that image's raw resource id and tries to show a full-screen interstitial ad. onCreate
 * initializes Mobile Ads, requests an interstitial and a native ad, then builds the grid; both ad
 * requests are skipped when AppEnvironment reports no network. The interstitialAd field holds at
 * most one ready ad: it is set on load, cleared on showing or on load failure, and refilled by a
 * new request after dismissal. The nativeAd field holds the ad on screen and is destroyed when a
 * new one replaces it or when the activity is destroyed.
 */
package com.nordelor.birthday.callscreen.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.AppEnvironment
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.adapt.BirthdayAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class BirthdayListActivity: BaseActivity() {

    /**
     * Null until a load succeeds, and null again once the ad has shown or a load has failed; while
     * null, showInterstitialAd does nothing.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null

    /**
     * The native ad currently placed in ad_frame_birthday; kept so it can be destroyed before a
     * replacement is stored and in onDestroy.
     */
    var nativeAd: NativeAd? = null

    private lateinit var birthdayAdapter: BirthdayAdapter

    /**
     * Sends no request without a network, so no ad is stored and later item taps show nothing.
     */
    fun loadInterstitialAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        // The ad unit id is whatever AppEnvironment.decode returns for codeTwo; the result arrives
        // later through the callback below.
        AdManagerInterstitialAd.load(
            this,
            AppEnvironment.decode(AppEnvironment.codeTwo),
            adRequest,
            object :
                AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    this@BirthdayListActivity.interstitialAd = interstitialAd
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        // Starting a new request after dismissal keeps an ad ready for the next
                        // item tap.
                        override fun onAdDismissedFullScreenContent() {
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                        // Clearing the field as soon as the ad is shown means this ad object is
                        // never passed to show again.
                        override fun onAdShowedFullScreenContent() {
                            this@BirthdayListActivity.interstitialAd = null
                        }

                    }
                }

                // On failure the field is cleared and no retry is started here.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@BirthdayListActivity.interstitialAd = null
                }
            })
    }

    /**
     * Registers each asset view of the inflated native_ad_layout with the NativeAdView, then fills
     * it from the ad. Optional assets that are null are hidden with INVISIBLE, so their space
     * stays reserved, except the icon. setNativeAd comes last because it binds the ad to the views
     * registered above.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).setText(nativeAd.headline)
        adView.mediaView.setMediaContent(nativeAd.mediaContent)
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        // The icon uses GONE rather than INVISIBLE, so its space collapses when the ad has no
        // icon.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.getDrawable())
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).setText(nativeAd.price)
        }
        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).setText(nativeAd.store)
        }
        // starRating is a Double and RatingBar takes a Float, so for example 4.5 becomes 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)
            adView.advertiserView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * setContentView must come first because the later steps look up views in this layout. The ad
     * requests are sent right away and do not wait for the empty initialization callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.birthday_list_activity)
        MobileAds.initialize(this) { }
        loadInterstitialAd()
        loadNativeAd()
        setupBirthdayList()
    }

    /**
     * Releases the native ad that is on screen; nativeAd already holds only the latest one.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Shows nothing when no ad has loaded yet or the last one has already been shown.
     */
    fun showInterstitialAd() {
        interstitialAd?.show(this)
    }

    fun setupBirthdayList() {
        // Three columns, so the twelve images below fill four rows.
        findViewById<RecyclerView>(R.id.recy_birthday_list).layoutManager = GridLayoutManager(this, 3)
        val resList = ArrayList<Int>()
        // birthday background image resources shown in the grid
        for (i in intArrayOf(
            R.raw.birthday_01,
            R.raw.birthday_02,
            R.raw.birthday_03,
            R.raw.birthday_04,
            R.raw.birthday_05,
            R.raw.birthday_06,
            R.raw.birthday_07,
            R.raw.birthday_08,
            R.raw.birthday_09,
            R.raw.birthday_10,
            R.raw.birthday_11,
            R.raw.birthday_12
        )) {
            resList.add(i)
        }
        birthdayAdapter = BirthdayAdapter(this, resList)
        findViewById<RecyclerView>(R.id.recy_birthday_list).adapter = birthdayAdapter
        // position indexes resList, the same list given to the adapter, so the extra is the tapped
        // image's resource id.
        birthdayAdapter.setBirthDayItemListener { position ->
            val intent = Intent(this@BirthdayListActivity, BirthdayShowActivity::class.java)
            // The key "birthday_res" must match the one BirthdayShowActivity reads.
            intent.putExtra("birthday_res", resList[position])
            startActivityForResult(intent, 101)
            // The interstitial is requested to show after the launch of BirthdayShowActivity has
            // been requested, and only if an ad is ready.
            showInterstitialAd()
        }
        findViewById<ImageView>(R.id.img_back_birthday_list).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Loads one native ad into ad_frame_birthday; the ad unit id is what AppEnvironment.decode
     * returns for codeFive.
     */
    fun loadNativeAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        val builder: AdLoader.Builder = AdLoader.Builder(
            this,
            AppEnvironment.decode(
                AppEnvironment.codeFive
            )
        )
        // The ad can arrive after the activity has begun closing. It is kept only while the
        // activity is not destroyed, not finishing and not changing configuration; in every other
        // case it falls through to destroy.
        builder.forNativeAd { ad ->
            if (!isDestroyed) {
                if (!isFinishing && !isChangingConfigurations) {
                    // Destroying the previous ad before replacing it means only one native ad is
                    // held at a time.
                    nativeAd?.destroy()
                    this.nativeAd = ad
                    // Inflated without a parent because it is attached to the frame just below.
                    val adView: NativeAdView = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                    populateNativeAdView(ad, adView)
                    findViewById<FrameLayout>(R.id.ad_frame_birthday).apply {
                        // Clearing the frame first leaves exactly one ad view in it.
                        removeAllViews()
                        addView(adView)
                    }
                    return@forNativeAd
                }
            }
            ad.destroy()
        }
        // Default video options; only the native ad options built here are applied.
        val videoOptions = VideoOptions.Builder().build()
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
        // A failed load is ignored, so the frame keeps whatever it held before.
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        }).build().loadAd(AdManagerAdRequest.Builder().build())
    }

}
