/*
 * Displays banner models in a RecyclerView with a single view type. DataDiffUtil lets submitList
 * compute item changes, so updates only rebind the rows that changed. Each row inflates the banner
 * item layout and binds the banner image.
 */
package com.cylelio.splashdealspresentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.BannerModel
import com.cylelio.splashdealspresentation.databinding.SplashDealsItemLayoutBinding

class SplashDealsAdapter: ListAdapter<BannerModel, SplashDealsItemViewHolder>(DataDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplashDealsItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = SplashDealsItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SplashDealsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SplashDealsItemViewHolder, position: Int) {
        // Reads the item at the position being bound.
        holder.bind(getItem(position))
    }
}
