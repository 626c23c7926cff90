package com.example.hueabc.data.local

import android.content.Context
import javax.inject.Inject

/**
 * The local side of DataRepository, built on the application context.
 */
class LocalData @Inject constructor(val context: Context)
