package com.nordelor.birthday.callscreen.utils

import android.os.Build
import android.telecom.Call
import android.telecom.InCallService
import androidx.annotation.RequiresApi
import app.support.ActivityStack
import app.support.CallAnswerer

/**
 * Bound by telecom once the app holds the dialer role. Each new call opens the call screen, and
 * the screen is closed when the call goes away.
 */
@RequiresApi(Build.VERSION_CODES.M)
class CoolCallService : InCallService() {

    enum class CallType { CALL_IN, CALL_OUT }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        CallAnswerer.setCurrentCall(call)
        val number = call.details?.handle?.schemeSpecificPart ?: ""
        val callType = if (call.state == Call.STATE_RINGING) CallType.CALL_IN else CallType.CALL_OUT
        CoolDianhuaActivity.start(this, number, callType)
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        CallAnswerer.setCurrentCall(null)
        ActivityStack.instance.finishActivitiesByClass(CoolDianhuaActivity::class.java)
    }
}
