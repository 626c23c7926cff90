package com.example.hueabc.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.example.hueabc.data.dto.model.VideoTrending

/**
 * Same item when the id matches; contents compared as a whole.
 */
class VideoTrendingDiffUtil : DiffUtil.ItemCallback<VideoTrending>() {
    override fun areItemsTheSame(oldItem: VideoTrending, newItem: VideoTrending): Boolean {
        // The id alone identifies a row, so a changed entry with the same id is a content change.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VideoTrending, newItem: VideoTrending): Boolean {
        // Relies on VideoTrending's equals; any field that equals leaves out will not trigger a
        // rebind.
        return oldItem == newItem
    }
}
