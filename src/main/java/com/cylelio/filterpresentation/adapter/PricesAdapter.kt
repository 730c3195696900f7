/*
 * Lists price ranges in a RecyclerView and binds each row with the lower bound of selectedPrice,
 * or -1 when none is set. Click handling goes to PriceViewHolder, which receives
 * FilterSelectionInterface directly from this adapter.
 */
package com.cylelio.filterpresentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.filterpresentation.databinding.OptionItemViewHolderBinding
import com.cylelio.filterpresentation.interfaces.FilterSelectionInterface
import com.cylelio.filterpresentation.viewholders.PriceViewHolder
import com.cylelio.models.productfilters.PriceFilter

class PricesAdapter(
    private val prices: List<PriceFilter>,
    private val filterInterface: FilterSelectionInterface,
    var selectedPrice: PriceFilter?
) : RecyclerView.Adapter<PriceViewHolder>() {

    companion object {
        const val NORMAL_ITEM = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder =
        PriceViewHolder(
            OptionItemViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            filterInterface
        )

    override fun getItemViewType(position: Int) = NORMAL_ITEM

    override fun onBindViewHolder(
        holder: PriceViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val filter = prices[holder.bindingAdapterPosition]
        // Every row gets the same value, for example 11 for a selected 11-20 range and -1 for
        // null.
        holder.bind(filter, selectedPrice?.from ?: -1)
    }

    override fun getItemCount() = prices.size
}
