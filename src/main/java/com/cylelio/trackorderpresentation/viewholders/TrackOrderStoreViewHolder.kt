/*
 * Shows a store heading for a group of order items with the store name, a fixed estimated-delivery
 * label and a gift-receipt check mark. Tapping the whole row passes the store id to
 * onStoreClicked.
 */
package com.cylelio.trackorderpresentation.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.cui.R
import com.cylelio.models.followstores.StoreModel
import com.cylelio.trackorderpresentation.databinding.SoldByStoreTrackOrderItemLayoutBinding

class TrackOrderStoreViewHolder(
    private val binding: SoldByStoreTrackOrderItemLayoutBinding,
    private val onStoreClicked: (storeId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cartStore: StoreModel) {
        showStoreInfo(cartStore)
        // A null hideGiftReceipt counts as false, so the check mark is hidden.
        hideAndShow(cartStore.hideGiftReceipt ?: false)
    }

    private fun showStoreInfo(cartStore: StoreModel) {
        binding.storeName.setText(cartStore.name)
        // The listener is set again on every bind, so it reports the id of the store currently
        // shown.
        itemView.setOnClickListener {
            onStoreClicked(cartStore.id)
        }

        binding.storeDeliveryFee.tvDeliveryDate.setText(itemView.context.getString(R.string.est_delivery))
    }

    private fun hideAndShow(hideReceipt: Boolean) {
        if(hideReceipt)
            binding.hideReceiptCheck.visibility = View.VISIBLE
        else
            binding.hideReceiptCheck.visibility = View.GONE
    }


}
