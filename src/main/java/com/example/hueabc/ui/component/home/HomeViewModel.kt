/*
 * Hilt-provided view model that keeps an injected DataRepositorySource and defines no members
 * beyond those of BaseViewModel.
 */
package com.example.hueabc.ui.component.home

import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource,
) : BaseViewModel() {

}
