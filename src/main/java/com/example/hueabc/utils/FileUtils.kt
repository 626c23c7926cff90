package com.example.hueabc.utils

/**
 * It has no members yet.
 */
object FileUtils
