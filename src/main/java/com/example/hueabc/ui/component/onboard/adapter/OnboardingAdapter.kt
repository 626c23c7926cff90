/*
 * Shows onboarding preview pages in a RecyclerView. The ListAdapter diffs FragmentData items with
 * FragmentDataDiffUtil, onCreateViewHolder inflates one preview layout per row, and
 * onBindViewHolder passes the item at that position to ViewHolder.bindData. bindData loads the
 * item's image with Glide and, for two specific background drawables only, also starts a looping
 * Lottie animation.
 */
package com.example.hueabc.ui.component.onboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.FragmentData
import com.example.hueabc.databinding.ItemPreviewOnboardingBinding
import com.example.hueabc.utils.diffutil.FragmentDataDiffUtil

class OnboardingAdapter : ListAdapter<FragmentData, OnboardingAdapter.ViewHolder>(
    FragmentDataDiffUtil()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        return ViewHolder(ItemPreviewOnboardingBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    class ViewHolder(private val binding: ItemPreviewOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(fragmentData: FragmentData) {
            Glide.with(itemView.context)
                .load(fragmentData.img)
                .into(binding.ivPreview)
            // Only these two backgrounds get an animation; any other image leaves the Lottie view
            // untouched.
            if (fragmentData.img == R.drawable.bg_onboard_01 || fragmentData.img == R.drawable.bg_onboard_02) {
                try {
                    // When lottie is null, setAnimation is skipped but playAnimation still runs on
                    // whatever the view already holds.
                    fragmentData.lottie?.let { binding.lottie.setAnimation(it) }
                    binding.lottie.playAnimation()
                    binding.lottie.loop(true)
                } catch (e: Exception) {
                }
            }

        }

    }
}
