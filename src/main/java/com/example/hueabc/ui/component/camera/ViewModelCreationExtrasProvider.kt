/*
 * Supplies the ViewModel creation extras. It uses the producer's result when that is non-null and
 * otherwise falls back to the activity's default extras.
 */
package com.example.hueabc.ui.component.camera

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall back to the defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
