/*
 * Saves each non-empty token under a new push key beneath "token" in Firebase Realtime Database;
 * an empty token is only logged as a warning.
 */
package com.example.hueabc.ui.component.splash

import android.text.TextUtils
import android.util.Log
import com.google.firebase.database.FirebaseDatabase

internal object TokenLogger : Function1<String, Unit> {
    override fun invoke(token: String) {
        if (!TextUtils.isEmpty(token)) {
            FirebaseDatabase.getInstance().getReference("token").push().setValue(token)
            Log.d("TAG", "retrieve token successful")
        } else {
            Log.w("TAG", "token should not be null...")
        }
    }
}
