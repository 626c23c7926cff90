@file:JvmName("HandleFlashThreadKt")

package com.example.hueabc.utils

/**
 * Mode codes passed to HandleFlashThread; MODE_FLASH_CUSTOM has no branch there.
 */
const val MODE_FLASH_DEFAULT = 0x3036
const val MODE_FLASH_DISCO = 0x3037
const val MODE_FLASH_SOS = 0x3038
const val MODE_FLASH_CUSTOM = 0x3039
