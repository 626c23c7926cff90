/*
 * Connectivity check contract, implemented by Network through the system service.
 */
package com.example.hueabc.utils

interface NetworkConnectivity {
    fun isConnected(): Boolean
}
