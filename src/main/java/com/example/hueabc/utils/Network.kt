/*
 * Reports a connection through the older NetworkInfo of the active network, giving false when
 * there is none.
 */
package com.example.hueabc.utils

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

class Network @Inject constructor(val context: Context) : NetworkConnectivity {
    override fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
