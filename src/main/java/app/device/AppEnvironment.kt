/*
 * Holds app-wide constants and checks: a set of encoded strings that callers turn into plain text
 * with decode(), a network check and an installer check. Everything sits on one object, so no
 * setup is needed and calls can come in any order.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager

object AppEnvironment {

    // Encoded values, readable through decode()
    val codeOne: String = "fd0pe0dss0sxe0<8<4889464<:4;732794<:87;:82794<:87;:9"
    val codeTwo: String = "fd0pe0dss0sxe0<8<4889464<:4;732794<:87;:82794<:87;8;"
    val codeThree: String = "fd0pe0dss0sxe0<8<4889464<:4;732794<:87;:82794<:87;4;"
    val codeFour: String = "fd0pe0dss0sxe0<8<4889464<:4;732794<:87;:82794<:87;;;"
    val codeFive: String = "fd0pe0dss0sxe0<8<4889464<:4;732794<:87;:82794<:87;:;"
    val codeSix: String = "YOUR_APP_ID"


    // Shifts every character back by three code points
    fun decode(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            // Char minus Int yields a Char three code points lower, so "dEf" comes back as "aBc".
            // An empty input gives an empty string.
            sb.append(c - 3)
        }
        return sb.toString()
    }


    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and the next line turns that into
        // false.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting

    }

    fun isInstalledFromPlayStore(ctx: Context): Boolean {
        return try {
            val installerPackageName = ctx.packageManager.getInstallerPackageName(ctx.packageName)
            installerPackageName != null && installerPackageName == "com.android.vending"
        } catch (anr: Exception) {
            false
        }
    }


}
