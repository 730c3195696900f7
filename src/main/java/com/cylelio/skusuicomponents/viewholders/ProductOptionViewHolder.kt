/*
 * Binds one SKU option row by showing its name, styling the row as selected or not, showing a
 * stock hint when quantity is at most one, and striking through the title at zero stock. bindData
 * runs the checks in a fixed order, and checkStockHint and checkOutOfStock both write
 * tvOptionsQty, so the later call wins. For example, with qty 0 the hint is first shown and then
 * hidden, leaving only the strike-through. With qty 1 the hint shows "1" and the title stays
 * unstruck.
 */
package com.cylelio.skusuicomponents.viewholders

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.cui.R
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.visible
import com.cylelio.models.product.Sku
import com.cylelio.skusuicomponents.databinding.ProductOptionsItemLayoutBinding

class ProductOptionViewHolder(private val binding: ProductOptionsItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindData(sku: Sku) {
        binding.productOptionTitle.text = sku.name

        // Every branch below sets all the styling it owns, so a recycled row never keeps the
        // previous item's look.
        checkSelected(sku.selected)
        // A null stockQuantity counts as 0, so an item with unknown stock is shown as out of
        // stock.
        checkStockHint(sku.stockQuantity ?: 0)
        checkOutOfStock(sku.stockQuantity ?: 0)
    }

    private fun checkSelected(selected: Boolean) {
        if (selected) {
            binding.optionLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.product_option_selected_back_ripple)
            binding.productOptionTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
        } else {
            binding.optionLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.product_option_default_back_ripple)
            binding.productOptionTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextDarkBlue))
        }
    }

    private fun checkOutOfStock(quantity: Int) {
        if (quantity == 0) {
            binding.tvOptionsQty.gone()
            // OR adds the strike-through flag without disturbing the title's other paint flags.
            binding.productOptionTitle.paintFlags = binding.productOptionTitle.paintFlags or STRIKE_THRU_TEXT_FLAG
        } else {
            // Only the strike-through flag is cleared, keeping the other paint flags, so a row
            // recycled from an out-of-stock item loses the line.
            binding.productOptionTitle.paintFlags = binding.productOptionTitle.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    private fun checkStockHint(qty: Int) {
        // Zero also takes this branch, so checkOutOfStock must run afterwards to hide the hint
        // again.
        if (qty <= 1) {
            binding.tvOptionsQty.visible()
            binding.tvOptionsQty.text = itemView.context.getString(R.string.left_of_stock, qty.toString())
        } else {
            binding.tvOptionsQty.gone()

        }
    }
}
