/*
 * Each callback recomputes the state through NetworkUtil.isConnection instead of reading the
 * network it is given, and posts it because callbacks run off the main thread.
 */
package com.example.hueabc.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * True while the device has a connection with internet; follows changes while observed.
 */
class NetworkStateLiveData(application: Application) : LiveData<Boolean>() {
    private val context: Context = application
    private val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(NetworkUtil.isConnection(context))
        }

        override fun onLost(network: Network) {
            postValue(NetworkUtil.isConnection(context))
        }
    }

    override fun onActive() {
        super.onActive()
        // The current state is set at once so a new observer need not wait for a callback.
        value = NetworkUtil.isConnection(context)
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        super.onInactive()
        try {
            // Unregistering a callback that is not registered throws; the exception is only
            // printed.
            manager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
