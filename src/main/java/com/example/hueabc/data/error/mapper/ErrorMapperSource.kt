/*
 * Contract for mapping error codes to messages and reading one string resource by id.
 */
package com.example.hueabc.data.error.mapper

interface ErrorMapperSource {
    fun getErrorsMap(): Map<Int, String>
    fun getErrorString(errorId: Int): String
}
