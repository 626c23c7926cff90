package com.example.hueabc.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.example.hueabc.data.dto.model.FragmentData

/**
 * Same item when the img matches; contents compared as a whole.
 */
class FragmentDataDiffUtil : DiffUtil.ItemCallback<FragmentData>() {
    override fun areItemsTheSame(oldItem: FragmentData, newItem: FragmentData): Boolean {
        // Items sharing an img count as the same item, so one can be taken for a move or change of
        // the other.
        return oldItem.img == newItem.img
    }

    override fun areContentsTheSame(oldItem: FragmentData, newItem: FragmentData): Boolean {
        // Relies on FragmentData's equals; any field that equals leaves out will not trigger a
        // rebind.
        return oldItem == newItem
    }
}
