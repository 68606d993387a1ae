/*
 * Shows the birthday image picked in BirthdayListActivity full screen, loaded by Glide from the
 * "birthday_res" extra, with back and apply buttons and a banner ad. onCreate sets the layout,
 * goes full screen, wires the views and starts CallService, then requests the banner. The
 * serviceStopped flag ties onPause to onResume, so the service is restarted only after this
 * activity has stopped it.
 */
package com.nordelor.birthday.callscreen.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import app.device.AppEnvironment
import com.nordelor.birthday.callscreen.R
import com.nordelor.birthday.callscreen.managers.CallService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.bumptech.glide.Glide

class BirthdayShowActivity:BaseActivity() {

    lateinit var mAdManagerAdView: AdManagerAdView
    private var serviceStopped = false

    fun setupViews() {
        // Falls back to birthday_01 when the extra is missing.
        val res = intent.getIntExtra("birthday_res", R.raw.birthday_01)
        Glide.with(this)
            .load(res)
            .into(findViewById<ImageView>(R.id.birthday_show_bg))
        findViewById<ImageView>(R.id.img_apply_birthday_show).setOnClickListener{
            Toast.makeText(this, "Apply Success", Toast.LENGTH_SHORT).show()
        }
        findViewById<ImageView>(R.id.back_birthday_show).setOnClickListener{
            onBackPressed()
        }
        // Any exception from starting the service is swallowed, so this screen still opens. The
        // service is stopped in onPause and started again in onResume.
        try {
            val callServiceIntent: Intent = Intent(this, CallService::class.java)
            applicationContext.startService(callServiceIntent)
        }catch (e:Exception) {

        }

    }

    /**
     * Without a network this returns before mAdManagerAdView is assigned, and no banner is
     * requested.
     */
    fun loadBannerAd() {
        if (!AppEnvironment.isNetworkAvailable(this)) {
            return
        }
        mAdManagerAdView = findViewById(R.id.birthday_adx_banner)
        // The banner spans the full width and is 60 dp tall.
        mAdManagerAdView.setAdSizes(AdSize(AdSize.FULL_WIDTH, 60))
        val adRequest = AdManagerAdRequest.Builder().build()
        mAdManagerAdView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {}
            override fun onAdLoaded() {}
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdOpened() {}
        })
        mAdManagerAdView.loadAd(adRequest)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.birthday_show_activity)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupViews()
        loadBannerAd()
    }

    override fun onPause() {
        super.onPause()
        // Stops the service through an explicit intent, whichever context started it.
        stopService(Intent(this,CallService::class.java))
        serviceStopped = true
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the flag is still false, so the service already
        // started in setupViews is not started a second time here.
        if (serviceStopped) applicationContext.startService(Intent(this, CallService::class.java))
    }

}
