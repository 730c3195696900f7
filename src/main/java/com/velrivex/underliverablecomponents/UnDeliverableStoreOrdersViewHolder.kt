/*
 * Holds one inflated row of the undeliverable-stores list and fills it from a StoreModel.
 */
package com.velrivex.underliverablecomponents

import androidx.recyclerview.widget.RecyclerView
import com.velrivex.underliverablecomponents.databinding.UndeliverableStoreOrderViewItemLayoutBinding
import com.cylelio.cui.utils.showImage
import com.cylelio.models.followstores.StoreModel

class UnDeliverableStoreOrdersViewHolder(private val binding: UndeliverableStoreOrderViewItemLayoutBinding)
    : RecyclerView.ViewHolder(binding.root){
    fun bindView(store: StoreModel) {
        binding.tvStoreName.text = store.name
        // A null logo passes a null URL on to showImage.
        binding.imgStoreLogo.showImage(store.logo?.url)
    }
}
