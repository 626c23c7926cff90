/*
 * Declares an injectable view model that adds nothing to what BaseViewModel provides.
 */
package com.example.hueabc.ui.component.splash

import com.example.hueabc.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor() : BaseViewModel()
