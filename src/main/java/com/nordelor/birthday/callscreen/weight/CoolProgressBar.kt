package com.nordelor.birthday.callscreen.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The horizontal bar, from 0 to 100, that shows a download's progress.
 */
class CoolProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
