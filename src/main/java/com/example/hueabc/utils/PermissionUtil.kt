/*
 * Checks and requests Android runtime permissions. hasPermissions answers whether permissions are
 * already granted. The two requestLauncher overloads register a multiple-permission request on
 * either a Fragment or an AppCompatActivity and send its result to an ICallBack. A launcher must
 * be registered before its host reaches the STARTED state, as AndroidX requires. When a denied
 * permission can no longer be prompted for, a dialog offers this app's system settings page.
 */
package com.example.hueabc.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.hueabc.R

class PermissionUtil {
    /**
     * Returns false at the first permission not granted. An empty array skips the loop and yields
     * true.
     */
    fun hasPermissions(context: Context, listPerission: Array<String>): Boolean {
        listPerission.forEach {
            if (ContextCompat.checkSelfPermission(
                    context, it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun requestLauncher(
        context: Context,
        fragment: Fragment,
        callBack: ICallBack
    ): ActivityResultLauncher<Array<String>> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { stateMap ->
            if (stateMap.entries.all { it.value }) {
                // An empty result map also passes the all check and lands here, because all is
                // true for no entries.
                callBack.onGranted()
            } else {
                var illegal = false
                // Only the denied keys are checked. After a denial, a false rationale answer is
                // taken to mean the system will no longer prompt. For example, {CAMERA=true,
                // RECORD_AUDIO=false} with no rationale for RECORD_AUDIO sets illegal.
                stateMap.filterValues { !it }.keys.forEach {
                    if (!fragment.shouldShowRequestPermissionRationale(it)) illegal = true
                }

                if (illegal) {
                    val dialog = AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.request_permission))
                        .setMessage(
                            context.getString(R.string.since_you_choose_not_to_ask_again_the_app_can_no_longer_ask_permission_from_the_system_please_ask_for_manual_permission)
                        )
                        .setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // The package URI points the details screen at this app rather than at
                            // the settings list.
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.data = uri
                            context.startActivity(intent)
                        }
                        .setNegativeButton(context.getString(R.string.cancel), null)
                        .create()
                    dialog.show()
                    // onDeny runs as soon as the dialog is shown, without waiting for OK or
                    // Cancel, so callers must not rely on the user's choice here.
                    callBack.onDeny()
                } else {
                    callBack.onDeny()
                }
            }
        }
    }

    fun requestLauncher(
        context: Context,
        activity: AppCompatActivity,
        callBack: ICallBack
    ): ActivityResultLauncher<Array<String>> {
        // Same flow as the Fragment overload, but the rationale check is asked of the activity.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { stateMap ->
            if (stateMap.entries.all { it.value }) {
                callBack.onGranted()
            } else {
                var illegal = false
                stateMap.filterValues { !it }.keys.forEach {
                    if (!activity.shouldShowRequestPermissionRationale(it)) illegal = true
                }

                if (illegal) {
                    val dialog = AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.request_permission))
                        .setMessage(
                            context.getString(R.string.since_you_choose_not_to_ask_again_the_app_can_no_longer_ask_permission_from_the_system_please_ask_for_manual_permission)
                        )
                        .setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.data = uri
                            context.startActivity(intent)
                        }
                        .setNegativeButton(context.getString(R.string.cancel), null)
                        .create()
                    dialog.show()
                    // As in the Fragment overload, the deny callback fires right after the dialog
                    // opens.
                    callBack.onDeny()
                } else {
                    callBack.onDeny()
                }
            }

        }
    }

    /**
     * Each permission result calls exactly one of these two methods.
     */
    interface ICallBack {
        fun onGranted()
        fun onDeny()
    }

}
