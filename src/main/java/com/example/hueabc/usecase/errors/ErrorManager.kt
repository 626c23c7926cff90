/*
 * Builds an Error by pairing a code with its entry from the mapper's map; getValue throws
 * NoSuchElementException for an unmapped code.
 */
package com.example.hueabc.usecase.errors

import com.example.hueabc.data.error.Error
import com.example.hueabc.data.error.mapper.ErrorMapper
import javax.inject.Inject

class ErrorManager @Inject constructor(private val errorMapper: ErrorMapper) : ErrorUseCase {
    override fun getError(errorCode: Int): Error {
        return Error(errorCode, errorMapper.getErrorsMap().getValue(errorCode))
    }
}
