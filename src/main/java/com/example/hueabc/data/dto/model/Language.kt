/*
 * Describes a language option; country defaults to empty and selected to false.
 */
package com.example.hueabc.data.dto.model

data class Language(val id:Int,var icon:Int,var langName:String ,var langCode:String, var country:String="",var selected:Boolean=false)
