package com.example.hueabc.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.example.hueabc.data.dto.model.Language

/**
 * Same item when the id matches; contents compared as a whole.
 */
class LanguageDiffUtil : DiffUtil.ItemCallback<Language>() {
    override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
        // The id alone identifies a row, so a changed name with the same id is a content change.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
        // Relies on Language's equals; any field that equals leaves out will not trigger a rebind.
        return oldItem == newItem
    }
}
