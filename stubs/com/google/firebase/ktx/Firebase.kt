// Stands in for the Firebase core KTX entry point (com.google.firebase:firebase-common-ktx),
// which Maven Central does not serve.
package com.google.firebase.ktx

import android.content.Context
import com.google.firebase.FirebaseApp

object Firebase

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
