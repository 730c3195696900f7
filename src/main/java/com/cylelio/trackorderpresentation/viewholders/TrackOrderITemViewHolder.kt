/*
 * Shows one order line of a tracked order: the product and SKU names, a localized quantity, a
 * price view, the SKU's primary image and a cancelled badge. A tap on the image reports the
 * product and SKU ids. bind runs every step on every call, so a recycled row is fully overwritten.
 */
package com.cylelio.trackorderpresentation.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.cylelio.cui.utils.clear
import com.cylelio.cui.utils.formatToCount
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.showImage
import com.cylelio.cui.utils.visible
import com.cylelio.models.cart.OrderLine
import com.cylelio.trackorderpresentation.databinding.TrackOrderItemLayoutBinding

class TrackOrderITemViewHolder(
    private val binding: TrackOrderItemLayoutBinding,
    private val onProductClicked: (productId: String, skuId: String) -> Unit,
    private val currency: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(orderLine: OrderLine) {
        showData(orderLine)
        showTotal(orderLine)
        checkImage(orderLine)
        setAddMinusActions(orderLine)
        checkCancel(orderLine)
    }

    private fun showData(orderLine: OrderLine) {
        // A missing product shows an empty name instead of leaving the previous row's text.
        binding.tvItemName.setText(orderLine.sku.product?.name ?: "")
        binding.tvItemOptionName.setText(orderLine.sku.name)
        binding.tvSmallQTY.setText(orderLine.qty.formatToCount(binding.root.context))
    }

    private fun showTotal(orderLine: OrderLine) {
        binding.priceView.showPrice(orderLine.price, orderLine.price, currency)
    }

    private fun checkImage(orderLine: OrderLine) {
        // An image is loaded only when the SKU has a primary asset; otherwise the view is cleared.
        orderLine.sku.primaryAsset?.let { image ->
            loadImage(image.url)
        } ?: binding.imgProductImage.clear()
    }

    private fun loadImage(imageUrl: String?) {
        binding.imgProductImage.showImage(imageUrl)
    }

    private fun setAddMinusActions(orderLine: OrderLine) {
        // The listener is replaced on each bind, so it captures the order line currently shown.
        binding.imgProductImage.setOnClickListener {
            // Missing product or SKU ids are passed as empty strings, so the callback always
            // receives non-null values.
            onProductClicked(orderLine.sku.product?.id ?: "", orderLine.sku.id ?: "")
        }
    }

    private fun checkCancel(orderLine: OrderLine) {
        // Only the exact string "CANCELLED" shows the badge; any other value, including a
        // different letter case, hides it.
        if (orderLine.status == "CANCELLED")
            binding.itemCanceled.visible()
        else
            binding.itemCanceled.gone()
    }


}
