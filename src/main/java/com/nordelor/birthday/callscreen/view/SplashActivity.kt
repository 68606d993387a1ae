/*
 * Shows the launch screen: the logo runs a scale animation, and after a fixed 1300 ms delay
 * HomeActivity is started and this activity finished, so Back from the home screen does not return
 * here.
 */
package com.nordelor.birthday.callscreen.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.nordelor.birthday.callscreen.R

class SplashActivity : BaseActivity() {

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    //启动图标动画
    fun startSplashAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.splash_scale_anim_set)
        val ivLogo = findViewById<ImageView>(R.id.img_splash_icon)
        ivLogo.animation = animation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        startSplashAnimation()

        // Handler() takes the looper of the thread calling onCreate, the main thread, so
        // navigateToHome runs on the UI thread.
        Handler().postDelayed({
            navigateToHome()
        }, 1300)

    }

}
