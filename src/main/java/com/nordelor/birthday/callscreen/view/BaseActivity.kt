/*
 * Base activity for the screens in this package: after the normal creation it sets the window's
 * translucent status bar flag, so every subclass gets it.
 */
package com.nordelor.birthday.callscreen.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    }

}
