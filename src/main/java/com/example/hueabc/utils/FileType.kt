/*
 * Twelve file categories, ending with OTHER.
 */
package com.example.hueabc.utils

enum class FileType {
    PDF, EXCEL, PPT, TXT, DOC, WPS, ZIP, VIDEO, APK, IMAGE, MUSIC, OTHER
}
