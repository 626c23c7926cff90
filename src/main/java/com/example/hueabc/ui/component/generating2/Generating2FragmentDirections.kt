/*
 * Provides the argument-free navigation action from the generating screen to the result screen,
 * wrapping a fixed action id.
 */
package com.example.hueabc.ui.component.generating2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.hueabc.R

class Generating2FragmentDirections private constructor() {
  companion object {
    fun actionGenerating2FragmentToResult2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_generating2Fragment_to_result2Fragment)
  }
}
