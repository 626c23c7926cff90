/*
 * Base view model that gives subclasses an ErrorManager injected after construction.
 */
package com.example.hueabc.ui.base

import androidx.lifecycle.ViewModel
import com.example.hueabc.usecase.errors.ErrorManager
import javax.inject.Inject

abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var errorManager: ErrorManager

}
