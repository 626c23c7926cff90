/*
 * Groups a nullable fragment with its title, img and lottie; lottie defaults to 0 and may be null.
 */
package com.example.hueabc.data.dto.model

import androidx.fragment.app.Fragment

data class FragmentData(
    val fragment: Fragment?,
    val title: String,
    val img: Int,
    val lottie: Int? = 0
)
