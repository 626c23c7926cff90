/*
 * Turns the error codes from the error package into localized strings read through the application
 * Context, so messages follow the current resources.
 */
package com.example.hueabc.data.error.mapper

import android.content.Context
import com.example.hueabc.R
import com.example.hueabc.data.error.CHECK_YOUR_FIELDS
import com.example.hueabc.data.error.NETWORK_ERROR
import com.example.hueabc.data.error.NO_INTERNET_CONNECTION
import com.example.hueabc.data.error.PASS_WORD_ERROR
import com.example.hueabc.data.error.SEARCH_ERROR
import com.example.hueabc.data.error.USER_NAME_ERROR
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ErrorMapper @Inject constructor(
    @ApplicationContext val context: Context,
) : ErrorMapperSource{
    /**
     * The map is rebuilt, and every string read again, on each call. withDefault affects only
     * getValue: getValue(DEFAULT_ERROR), that is -3, gives the network error text, while get or []
     * still return null for unlisted codes.
     */
    override fun getErrorsMap(): Map<Int, String> = mapOf(
        NO_INTERNET_CONNECTION to getErrorString(R.string.no_internet),
        NETWORK_ERROR to getErrorString(R.string.network_error),
        PASS_WORD_ERROR to getErrorString(R.string.invalid_password),
        USER_NAME_ERROR to getErrorString(R.string.invalid_username),
        CHECK_YOUR_FIELDS to getErrorString(R.string.invalid_username_and_password),
        SEARCH_ERROR to getErrorString(R.string.search_error)
    ).withDefault { getErrorString(R.string.network_error) }

    override fun getErrorString(errorId: Int): String =
        context.getString(errorId)
}
