/*
 * Context helpers for registering receivers, replacing fragments, opening links and guarded
 * navigation; the plain registerReceiverNotExported only forwards to the extension for callers
 * that prefer a normal argument.
 */
package com.example.hueabc.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Registers a receiver only this app's broadcasts reach (RECEIVER_NOT_EXPORTED from Android 13).
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverNotExported(receiver: BroadcastReceiver?, filter: IntentFilter) {
    // The registerReceiver overload that takes RECEIVER_NOT_EXPORTED exists only from API 33;
    // older versions use the two-argument form, which has no such flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
}

/**
 * Both functions compile to a static method with the same parameter types, the extension receiver
 * becoming the first one, so this one needs its own JVM name.
 */
@JvmName("registerReceiverNotExportedIn")
fun registerReceiverNotExported(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
    context.registerReceiverNotExported(receiver, filter)

fun replaceFragment(
    activity: AppCompatActivity,
    @IdRes containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean
) {
    val transaction = activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
    // Unlike commit, this does not throw after the activity has saved its state, but such a change
    // can be lost on restore.
    transaction.commitAllowingStateLoss()
}

fun openInBrowser(uri: Uri, context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Navigates only when the current destination has the action, so a double tap does not crash on
 * the second navigate.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.let { navigate(direction) }
}
