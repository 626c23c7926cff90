/*
 * Names the fixed set of level outcomes as singleton objects of a sealed class, so a when over
 * them can be exhaustive.
 */
package com.example.hueabc.ui.component.camera

sealed class PlayGameLevelActionState {
    object Winner : PlayGameLevelActionState()
    object Loser : PlayGameLevelActionState()
    object Freeze : PlayGameLevelActionState()
    object Return : PlayGameLevelActionState()
    object NextLevel : PlayGameLevelActionState()
    object Default : PlayGameLevelActionState()
}
