/*
 * Binds each trending video to a list row, filling in the title, filter label and icon, author,
 * formatted like count, thumbnail and a premium badge, and passes taps to one registered listener.
 * The ListAdapter diffs submitted lists with VideoTrendingDiffUtil, and onBindViewHolder hands the
 * item at each position to bindData. Each bind requests the thumbnail from Glide into ivPreview
 * twice: first straight from thumb, then again either as a packaged-asset bitmap or from the same
 * thumb. Every Glide listener only hides pbLoading. Taps reach nobody until setOnClickListener has
 * been called.
 */
package com.example.hueabc.ui.component.trending.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.databinding.ItemTrendingBinding
import com.example.hueabc.utils.formatViewCount
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.example.hueabc.utils.diffutil.VideoTrendingDiffUtil
import com.brinedor.purchase.PurchaseUtils
import java.io.IOException

class TrendingVideoAdapter : ListAdapter<VideoTrending, TrendingVideoAdapter.MyVideoViewHolder>(VideoTrendingDiffUtil()) {

    /**
     * The single receiver of row taps. It stays null until setOnClickListener runs, and a later
     * call replaces the earlier listener.
     */
    private var onClickListener: IOnClickListener? = null

    fun setOnClickListener(onClickListener: IOnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Holds the inflated row binding. bindData sets the text, icon and image views again on each
     * bind, so a recycled holder takes on the new item's values.
     */
    inner class MyVideoViewHolder(val binding: ItemTrendingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(myVideo: VideoTrending) {
            binding.apply {
                tvTitle.text = myVideo.name

                // A null type and a null type name both show the fallback label "Filter".
                tvFilter.text = myVideo.type?.name ?: "Filter"

                // The match on the type name is exact and case-sensitive. A null name or any other
                // name gets the shape icon, so "alphabet" in lower case also falls to
                // ic_filter_shape.
                when(myVideo.type?.name) {
                    "Alphabet" -> ivFilter.setImageResource(R.drawable.ic_filter_abc)
                    "Spongebob Coloring" -> ivFilter.setImageResource(R.drawable.ic_filter_spongebob)
                    "Draw With Finger" -> ivFilter.setImageResource(R.drawable.ic_filter_draw_finger)
                    else -> ivFilter.setImageResource(R.drawable.ic_filter_shape)
                }

                tvAuthor.text = myVideo.author

                // With a null like count the let is skipped and the text is set to null, so the
                // view shows nothing. Otherwise the count goes through formatViewCount.
                tvFavorite.text = myVideo.like?.let { it.formatViewCount() }

                // This is the first thumbnail request. Whichever branch below runs then starts
                // another request into the same ivPreview, and Glide lets the newer request on
                // that view replace this one.
                Glide.with(itemView.context)
                    .load(myVideo.thumb)
                    .placeholder(R.drawable.bg_item_placeholder)
                    .error(R.drawable.bg_item_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            pbLoading.visibility = View.GONE
                            // Returning false leaves Glide to show the error drawable itself, so
                            // this callback only hides the spinner.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Hides the spinner; a failed load hides it as well.
                            pbLoading.visibility = View.GONE
                            return false
                        }
                    })
                    .into(ivPreview)

                val imagePath = myVideo.thumb
                // Only a thumb starting with "asset:///" is treated as a packaged asset.
                if (imagePath != null && imagePath.startsWith("asset:///")) {
                    val cleanedAssetPath = imagePath.removePrefix("asset:///") // Remove the prefix if present
                    val assetFileUri = Uri.parse("file:///android_asset/$cleanedAssetPath")

                    try {
                        // This request loads the asset as a Bitmap, which is why its listener is a
                        // RequestListener<Bitmap> rather than a Drawable one. The placeholder and
                        // error drawables match the other requests.
                        Glide.with(itemView.context)
                            .asBitmap()  // Use asBitmap to ensure Glide knows it's a Bitmap
                            .load(assetFileUri)
                            .placeholder(R.drawable.bg_item_placeholder)
                            .error(R.drawable.bg_item_placeholder)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    pbLoading.toGone()
                                    return false // Return false to indicate the failure wasn't handled
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Stop the loading indicator
                                    pbLoading.toGone()
                                    return false // Return false to allow Glide to handle further operations
                                }
                            })
                            .into(ivPreview)

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any other thumb, including null, is loaded again with the same options and
                    // listener as the first request above.
                    Glide.with(itemView.context)
                        .load(myVideo.thumb)
                        .placeholder(R.drawable.bg_item_placeholder)
                        .error(R.drawable.bg_item_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                pbLoading.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                pbLoading.visibility = View.GONE

                                return false
                            }
                        })
                        .into(ivPreview)
                }

                // The lambda captures this bind's item, so a tap reports the video the row
                // currently shows. If no listener is set, the tap is dropped.
                cvPreview.viewPerformClick {
                    onClickListener?.onClick(myVideo)
                }

                // The badge follows the purchase result. On success it is hidden. On failure it
                // shows only when layoutPosition, read at the time the callback runs, is below 10:
                // position 3 shows it, while position 12 hides it.
                PurchaseUtils.setActionPurchase(actionSuccess = {
                    ivPremium.toGone()
                }, actionFailed = {
                    if(layoutPosition < 10) ivPremium.toVisible() else ivPremium.toGone()
                })
            }
        }
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyVideoViewHolder(
        ItemTrendingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: MyVideoViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to this ListAdapter.
        holder.bindData(getItem(position))
    }

    /**
     * The callback for taps on a row's preview card, which receives the bound VideoTrending.
     */
    interface IOnClickListener {
        fun onClick(myVideo: VideoTrending)
    }
}
