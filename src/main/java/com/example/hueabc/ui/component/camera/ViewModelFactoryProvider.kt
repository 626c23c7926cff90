/*
 * Returns the activity's default ViewModelProvider.Factory, read each time the supplier is invoked
 * rather than when it is built.
 */
package com.example.hueabc.ui.component.camera

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
