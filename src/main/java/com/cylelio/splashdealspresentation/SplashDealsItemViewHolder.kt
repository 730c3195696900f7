/*
 * Shows a banner's image by passing its asset URL to showImage. A missing asset passes null.
 */
package com.cylelio.splashdealspresentation

import androidx.recyclerview.widget.RecyclerView
import com.cylelio.cui.utils.showImage
import com.cylelio.models.BannerModel
import com.cylelio.splashdealspresentation.databinding.SplashDealsItemLayoutBinding

class SplashDealsItemViewHolder(private val binding: SplashDealsItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(banner: BannerModel) {
        binding.imgBanner.showImage(banner.asset?.url)
    }
}
