/*
 * Contract for turning an integer error code into an Error.
 */
package com.example.hueabc.usecase.errors

import com.example.hueabc.data.error.Error

interface ErrorUseCase {
    fun getError(errorCode: Int):Error
}
