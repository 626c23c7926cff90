/*
 * Mutable Serializable holder of image, title, sub and type; as a plain class, it compares by
 * identity.
 */
package com.example.hueabc.data.dto.model

import java.io.Serializable

class GuideTutorial(var image: Int, var title: String, var sub: String, var type: Int) :
    Serializable
