/*
 * A Gson type token for deserializing a single Shape.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.data.dto.model.Shape
import com.google.gson.reflect.TypeToken

class ShapeTypeToken : TypeToken<Shape>()
