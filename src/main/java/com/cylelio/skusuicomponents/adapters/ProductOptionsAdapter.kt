/*
 * Lists Sku options in a RecyclerView with single selection. A row click marks that Sku as
 * selected in the passed-in list, rebinds every row, then reports the Sku through
 * SkuClickInterface. The selection lives in each Sku's own selected flag, so the caller's objects
 * change, and getSelectedSku reads the selection back from them.
 */
package com.cylelio.skusuicomponents.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.models.product.Sku
import com.cylelio.skusuicomponents.SkuClickInterface
import com.cylelio.skusuicomponents.databinding.ProductOptionsItemLayoutBinding
import com.cylelio.skusuicomponents.viewholders.ProductOptionViewHolder

class ProductOptionsAdapter(private val skuList: List<Sku>,
                            private val skuClickInterface: SkuClickInterface) : RecyclerView.Adapter<ProductOptionViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOptionViewHolder {
        val binding = ProductOptionsItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductOptionViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ProductOptionViewHolder, position: Int) {
        // Positions are re-read inside the listener, so a click uses the row's current adapter
        // position rather than the one it had when bound.
        holder.bindData(skuList[holder.bindingAdapterPosition])
        holder.itemView.setOnClickListener {
            animateSelection(skuList[holder.bindingAdapterPosition].id)
            skuClickInterface.clickSku(skuList[holder.bindingAdapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return skuList.size
    }

    // Marks only the sku with the given id as selected and refreshes every row
    private fun animateSelection(id: String){
        for (index in skuList.indices){
            skuList[index].selected = skuList[index].id == id
            notifyItemChanged(index)
        }
    }

    /**
     * With no Sku selected this returns the first one, and on an empty list the fallback throws
     * IndexOutOfBoundsException.
     */
    fun getSelectedSku():Sku{
        return skuList.find {
            it.selected
        }?: skuList[0]
    }

    override fun getItemViewType(position: Int): Int {
        return NORMAL_ITEM
    }
    companion object{
        const val NORMAL_ITEM = 0
    }
}
