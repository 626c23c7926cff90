/*
 * Holds a result in one of three states: Loading with optional data, Success with data, or
 * DataError carrying only an integer code.
 */
package com.example.hueabc.data

sealed class Resource<T: Any>(val data: T? = null, val errorCode: Int? = null) {
    class Loading<T: Any>(data: T? = null) : Resource<T>(data)
    class Success<T: Any>(data: T) : Resource<T>(data)
    class DataError<T: Any>(errorCode: Int) : Resource<T>(errorCode = errorCode)

    /**
     * Loading prints no data even when it holds some.
     */
    override fun toString(): String {
        return when(this) {
            is Success<T> -> "Success[data=$data]"
            is DataError<T> -> "Error[exception=$errorCode]"
            is Loading<T> -> "Loading"
        }
    }
}
