/*
 * Returns the activity's ViewModelStore when invoked, so the ViewModels it creates are scoped to
 * that activity.
 */
package com.example.hueabc.ui.component.camera

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
