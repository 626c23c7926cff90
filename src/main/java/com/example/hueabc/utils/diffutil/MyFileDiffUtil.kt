package com.example.hueabc.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.example.hueabc.data.dto.model.MyFile

/**
 * Same item when the id matches; contents compared as a whole, the label (set after the query,
 * so outside the data class's equals) included.
 */
class MyFileDiffUtil : DiffUtil.ItemCallback<MyFile>() {
    override fun areItemsTheSame(oldItem: MyFile, newItem: MyFile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MyFile, newItem: MyFile): Boolean {
        // Without the filterName check, a change of label alone would leave the cell showing the
        // old one.
        return oldItem == newItem && oldItem.filterName == newItem.filterName
    }
}
