/*
 * Collects stateless Android helpers behind one object: reading and writing text files in internal
 * storage, assets and arbitrary files, formatting durations and byte sizes, and launching share,
 * mail, store and browser intents. Most of the remaining members are getter/setter pairs over the
 * private "pref" SharedPreferences file, where each flag or counter lives under its own key. Gift
 * data lives in a separate "pref_setting" file. No state is held in the object itself, so every
 * call re-opens the preferences it needs. Setters use apply(), so writes reach disk
 * asynchronously, while a read in the same process sees the new value at once.
 */
package com.example.hueabc.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object AppUtils {
    fun saveCache(
        context: Context,
        data: String?,
        fileName: String?
    ) {
        // Writes the whole string to a file in the app's internal files directory; MODE_PRIVATE
        // replaces any earlier content rather than appending, and a write failure is only logged,
        // so the caller cannot tell it happened.
        try {
            OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE)).use { outputStreamWriter ->
                outputStreamWriter.write(data)
            }
        } catch (e: IOException) {
            Log.e("Exception", "File write failed: " + e.message)
        }
    }

    fun readFromFile(
        context: Context,
        fileName: String?
    ): String {
        // Stays empty when the file is missing or unreadable, so callers get "" instead of an
        // exception.
        var ret = ""
        try {
            val inputStream = context.openFileInput(fileName)
            if (inputStream != null) {
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String?
                val stringBuilder = StringBuilder()
                // Each line is appended after a "\n", so the result starts with a newline; saving
                // "a" with saveCache and reading it back gives "\na".
                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append("\n").append(receiveString)
                }
                inputStream.close()
                ret = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.e(
                "login activity",
                "File not found: $e"
            )
        } catch (e: IOException) {
            Log.e(
                "login activity",
                "Can not read file: $e"
            )
        }
        return ret
    }

    fun formatTime(duration: Long, isHour: Boolean = false): String {
        // The value is formatted as a point in time in UTC, so the millisecond count maps directly
        // to hours, minutes and seconds; 3723000 ms gives "01_02_03". HH wraps at 24, so 25 hours
        // also shows "01". The isHour parameter is not read.
        val df: DateFormat = SimpleDateFormat("HH_mm_ss")
        val date = Date(duration)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    fun formatFileSize(fileSize: Long): String {
        var hrSize: String? = null
        // The thresholds use binary units: 1536 gives 1.5 and "1.50KB", 2097152 gives "2.00MB".
        // Anything below 1 MB, even 512 bytes ("0.50KB"), is shown in KB, and zero or negative
        // sizes give "0KB".
        val df = DecimalFormat("0.00")
        val k = fileSize / 1024.0
        val m = fileSize / (1048576.toDouble())
        val g = fileSize / (1073741824.toDouble())
        hrSize = if (fileSize <= 0) {
            "0KB"
        } else if (fileSize < 1048576) {
            df.format(k) + "KB"
        } else if (fileSize < 1073741824) {
            df.format(m) + "MB"
        } else {
            df.format(g) + "GB"
        }
        return hrSize
    }

    fun shareFile(context: Context, file: File?, fileName: String?, pkg: String? = null) {
        try {
            // The authority must match a FileProvider declared for this app, and the file must lie
            // under one of its configured paths; otherwise getUriForFile throws, and that
            // exception, like a null file, is caught below and only printed.
            val fileUri =
                FileProvider.getUriForFile(context, "hueabc.coloring.shape.paint.challenge.provider", file!!)
            shareFile(context, fileUri, fileName, pkg)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun shareFile(context: Context, fileUri: Uri, shareText: String?, packageName: String?) {
        // Installs a VM policy built with no detections enabled, replacing whatever VM policy the
        // process had before this share.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        try {
            // First attempt: a direct send to the given package, or to any matching app when
            // packageName is null. If startActivity throws, for example because that package is
            // not installed, the chooser path below runs instead.
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_EMAIL, "")
            i.putExtra(Intent.EXTRA_SUBJECT, shareText)
            i.setPackage(packageName)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.setDataAndType(fileUri, context.contentResolver.getType(fileUri))
            i.putExtra(Intent.EXTRA_STREAM, fileUri)
            context.startActivity(i)
        } catch (e: Exception) {
            try {
                // The fallback requires an Activity; any other Context makes this cast throw,
                // which the inner catch swallows, so nothing is shown.
                val intent = ShareCompat.IntentBuilder.from(context as Activity)
                    .setType(context.contentResolver.getType(fileUri)).setStream(fileUri)
                    .getIntent()
                intent.putExtra(Intent.EXTRA_EMAIL, "")
                intent.putExtra(Intent.EXTRA_SUBJECT, shareText)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooserIntent = Intent.createChooser(intent, "Share File")
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                //GRANT PERMISSIONS
                val resInfoList = context.packageManager
                    .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // Every activity that resolves the chooser intent gets explicit read and write
                // grants on the content URI, on top of the read flag carried by the intent.
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(
                        packageName,
                        fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                // The chooser is started only if something can handle it, so a device with no
                // match ends silently.
                if (chooserIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(chooserIntent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun readFileFromAssets(context: Context, fileName: String): String {
        val s = StringBuilder()
        try {
            // Lines are joined with no separator, so line breaks in the asset are dropped; on an
            // IOException the text read so far is returned, which is "" when the asset does not
            // exist.
            BufferedReader(
                InputStreamReader(context.assets.open(fileName))
            ).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    s.append(line)
                }
            }
            return s.toString()
        } catch (e: IOException) {
            return s.toString()
        }
    }

    fun readFileFromStorage(file: File): String {
        val s = StringBuilder()
        try {
            // Same reading rule as the asset reader: line breaks are removed, and a missing file
            // (FileNotFoundException is an IOException) yields "".
            BufferedReader(
                InputStreamReader(FileInputStream(file))
            ).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    s.append(line)
                }
            }
            return s.toString()
        } catch (e: IOException) {
            return s.toString()
        }
    }

    fun writeStringToStorage(outFile: File, sBody: String?) {
        try {
            // FileWriter without an append flag truncates the file first, so the file ends up
            // holding only sBody.
            FileWriter(outFile).use { writer ->
                writer.append(sBody)
                writer.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareApp(context: Context) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // The shared text is the store page link built from this app's own package name.
        val shareBody =
            "https://play.google.com/store/apps/details?id=" + context.packageName
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        context.startActivity(Intent.createChooser(sendIntent, "Share to").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun support(context: Context, email: String, sub: String) {
        // The subject and address are inserted into the mailto URI exactly as given, with an empty
        // body.
        val uriText = "mailto:?SUBJECT=" + sub + "&body=" + "" + "&to=" + email
        val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriText))
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                "Send mail..."
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    fun rateApp(context: Context) {
        // Tries the store app's market: scheme first. When no activity handles it, the same page
        // is opened over https instead.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    fun openStore(context: Context, pkg: String?) {
        try {
            // Same two-step fallback as rateApp, but for any package name; a null pkg becomes the
            // text "null" in the URI.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
            context.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
            )
            context.startActivity(intent)
        }
    }

    fun showPolicy(context: Context, policyUrl: String) {
        openWeb(context, policyUrl)
    }

    fun openWeb(context: Context, url: String?) {
        try {
            // Any failure, including no browser being available, is printed and ignored.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCountOpen(context: Context): Int {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // Defaults to 1, so the first increaseCountOpen stores 2.
        return pref.getInt("count_open", 1)
    }

    /**
     * Read-modify-write across two calls, so two increments running at the same time can both read
     * the same old value.
     */
    fun increaseCountOpen(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val oldCount = getCountOpen(context)
        pref.edit().putInt("count_open", oldCount + 1).apply()
    }

    /**
     * True until setFirstOpenApp stores false; the key is never reset here.
     */
    fun isFirstOpenApp(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("first_time", true)
    }

    fun setFirstOpenApp(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("first_time", false).apply()
    }

    /**
     * The IAP-sale flag follows the same one-way true-to-false pattern as the other first-open
     * flags, under its own key.
     */
    fun isFirstOpenIapSale(context: Context): Boolean {
        val pref = context?.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref!!.getBoolean("first_time_iap_sale", true)
    }

    fun setFirstOpenIapSale(context: Context) {
        val pref = context?.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref!!.edit().putBoolean("first_time_iap_sale", false).apply()
    }

    /**
     * Flag for the first visit to the main screen, cleared by setFirstOpenMain.
     */
    fun isFirstOpenMain(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("first_time_main", true)
    }

    fun setFirstOpenMain(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("first_time_main", false).apply()
    }

    /**
     * Reads and clears the flag in one call, so only the very first call returns true and every
     * later one returns false.
     */
    fun isFirstUpload(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val isFirst = pref.getBoolean("first_time_create", true)
        pref.edit().putBoolean("first_time_create", false).apply()
        return isFirst
    }

    /**
     * Stores the fixed value 39 and always returns true.
     */
    fun setNewestVersion(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putInt("pre_version", 39).apply()
        return true
    }

    fun isNewestVersion(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val preVersion = pref.getInt("pre_version", 0)
        // Only a stored value between 1 and 38 returns false. With no stored value (0) the result
        // is true, as it is for 39 or more; e.g. 20 returns false.
        return if (39 > preVersion) {
            if (preVersion <= 0) {
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * The required-update and optional-update dialog clicks are kept under two separate keys, both
     * defaulting to false.
     */
    fun setClickDialogPushUpdateRequire(context: Context, isClick: Boolean){
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("isClickDialogPushUpdateRequire", isClick).apply()
    }

    fun isClickDialogPushUpdateRequire(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("isClickDialogPushUpdateRequire", false)
    }

    fun isClickDialogPushUpdateNoRequire(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("isClickDialogPushUpdateNoRequire", false)
    }

    fun setClickDialogPushUpdateNoRequire(context: Context, isClick: Boolean){
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("isClickDialogPushUpdateNoRequire", isClick).apply()
    }

    fun setCamFacing(context: Context, facing: Int) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putInt("facing", facing).apply()
    }

    /**
     * Returns the last stored camera facing value, or 0 when none was saved.
     */
    fun getCamFacing(context: Context): Int {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getInt("facing", 0)
    }

    /**
     * Gift entries live in the separate "pref_setting" file, keyed by the caller's string; getGift
     * returns "" for an unknown key.
     */
    fun saveGifts(context: Context, key: String, data: String) {
        val pre: SharedPreferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = pre.edit()
        editor.putString(key, data).apply()
    }

    fun getGift(context: Context, key: String): String? {
        val pre: SharedPreferences = context.getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
        return pre.getString(key, "")
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val android_id =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The device id is the MD5 of the ANDROID_ID setting, as 32 uppercase hex digits, or "" if
        // MD5 is unavailable.
        return md5(android_id).uppercase(Locale.getDefault())
    }

    private fun md5(input: String): String {
        return try {
            // Static getInstance method is called with hashing MD5
            val md = MessageDigest.getInstance("MD5")

            // digest() method is called to calculate message digest
            //  of an input digest() return array of byte
            val messageDigest = md.digest(input.toByteArray())

            // Convert byte array into signum representation
            val no = BigInteger(1, messageDigest)

            // Convert message digest into hex value
            var hashtext = no.toString(16)
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0F prints as
            // 31 digits; zeros are prepended until all 32 are present.
            while (hashtext.length < 32) {
                hashtext = "0$hashtext"
            }
            hashtext
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    /**
     * Tutorial flag: true until setFirstTutorial runs.
     */
    fun isFirstTutorial(context: Context): Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("first_time_tutorial", true)
    }

    fun setFirstTutorial(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("first_time_tutorial", false).apply()
    }

    /**
     * Play count starts at 0 when never stored.
     */
    fun getPlayGameCount(context: Context): Int {
        val pre: SharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pre.getInt("count_play", 0)
    }

    /**
     * Increments from the stored value, or from 0 when absent, so the first call stores 1.
     */
    fun increasePlayGameCount(context: Context) {
        val pre: SharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val count = pre.getInt("count_play", 0)
        pre.edit().putInt("count_play", count + 1).apply()
    }

    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, no capabilities are returned and the method falls through to
        // false.
        val network = connectivityManager.activeNetwork
        val nc = connectivityManager.getNetworkCapabilities(network)
        // Returns true as soon as the active network uses cellular, Wi-Fi or Ethernet transport,
        // checked in that order. It only looks at the transport type, not whether the internet can
        // actually be reached.
        if (nc != null) {
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        // Any other transport, or no capabilities, counts as offline.
        return false
    }
}
