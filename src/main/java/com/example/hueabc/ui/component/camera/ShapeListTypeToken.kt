/*
 * A Gson type token that keeps the List<Shape> element type when deserializing.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.data.dto.model.Shape
import com.google.gson.reflect.TypeToken

class ShapeListTypeToken : TypeToken<List<Shape>>()
