package com.nordelor.birthday.callscreen.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The VideoView the screens' layouts show.
 */
class CoolVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs)
