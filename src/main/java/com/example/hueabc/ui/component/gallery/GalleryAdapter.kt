/*
 * Shows a list of MyFile rows in a RecyclerView, each with a filter label, a Glide-loaded preview
 * and a select checkbox. ListAdapter holds the list and diffs it with MyFileDiffUtil. Selection
 * lives in each item's selected flag, not in the adapter. The multiSelect flag decides what a tap
 * does: toggle that item's selection by submitting a new list, or ask the listener to open the
 * file. Callers set multiSelect and the listener, then read getSelectedList for the current picks.
 */
package com.example.hueabc.ui.component.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.MyFile
import com.example.hueabc.databinding.ItemGalleryBinding
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.diffutil.MyFileDiffUtil

class GalleryAdapter : ListAdapter<MyFile, GalleryAdapter.MyVideoViewHolder>(
    MyFileDiffUtil()
) {
    /**
     * Read at bind time and at tap time; setting it does not itself rebind the rows already on
     * screen, so checkbox visibility only changes when rows are bound again.
     */
    var multiSelect = false

    interface IOnClickListener{
        fun onClickShare(myVideo: MyFile)
        fun onClick(myVideo: MyFile)
        fun onClickOpenScreen(myVideo: MyFile)
    }
    private var onClickListener: IOnClickListener? = null


    fun setOnClickListener(onClickListener: IOnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Walks currentList in order and keeps the items whose selected flag is set, so with three
     * files where only the second is selected it returns just that one; an empty list yields an
     * empty list.
     */
    fun getSelectedList(): List<MyFile> {
        val files = mutableListOf<MyFile>()
        currentList.forEach {
            if (it.selected){
                files.add(it)
            }
        }
        return files
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVideoViewHolder {
        val binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MyVideoViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: MyVideoViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindData(data)
    }


    inner class MyVideoViewHolder(private val binding: ItemGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(myFile: MyFile) {
            binding.tvFilter.text = myFile.filterName
            binding.ivFilter.setImageResource(R.drawable.ic_filter_shape)

            if (multiSelect){
                binding.ivSelect.toVisible()
            }else{
                binding.ivSelect.toGone()
            }

            if (myFile.selected){
                binding.ivSelect.setImageResource(R.drawable.ic_cb_gallery_select)
            }else{
                binding.ivSelect.setImageResource(R.drawable.ic_cb_gallery_unselect)
            }

            // Any exception thrown while starting the Glide load is swallowed, so the row stays
            // bound without a preview request.
            try {
                Glide.with(itemView.context).load(myFile.data)
                    .placeholder(R.drawable.bg_item_placeholder)
                    .error(R.drawable.bg_item_placeholder)
                    .into(binding.ivPreview)
            } catch (_: Exception) {
            }

            binding.root.setOnClickListener {
                if (multiSelect){
                    // Toggle the selection state of the tapped file
                    submitList(currentList.map { item ->
                        if (item == myFile){
                            // The copy is what changes the item, so the list diff sees new content
                            // and rebinds that row; the listener gets the file as it was before
                            // the toggle. copy() leaves the fields set after the query behind, so
                            // they are carried over (the row keeps its label).
                            item.copy(selected = !myFile.selected).also {
                                it.duration = item.duration
                                it.filterId = item.filterId
                                it.filterName = item.filterName
                            }
                        }else{
                            item
                        }
                    })
                    onClickListener?.onClick(myFile)
                }else{
                    // Outside multi-select mode the tapped file goes to the listener as it is, and
                    // the list is left untouched.
                    onClickListener?.onClickOpenScreen(myFile)
                }
            }

        }
    }
}
