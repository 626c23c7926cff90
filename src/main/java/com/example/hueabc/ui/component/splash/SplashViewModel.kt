package com.example.hueabc.ui.component.splash

import com.example.hueabc.ui.base.BaseViewModel

import javax.inject.Inject

/**
 * No state or members; the constructor is injected so the ViewModel can still be provided through
 * the DI graph.
 */
class SplashViewModel @Inject constructor() : BaseViewModel()
