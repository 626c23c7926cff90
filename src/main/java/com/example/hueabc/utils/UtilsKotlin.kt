/*
 * The pattern uses the default time zone; Locale.US keeps digits ASCII whatever the device
 * language.
 */
package com.example.hueabc.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UtilsKotlin {
    /**
     * Time stamp for file names, e.g. "_20240131_235959".
     */
    fun convertLongToTime(time: Long): String {
        return SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US).format(Date(time))
    }
}
