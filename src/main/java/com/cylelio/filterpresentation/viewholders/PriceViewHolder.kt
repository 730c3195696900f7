/*
 * Renders one price option row, sends taps on it to FilterSelectionInterface, and shows a check
 * mark when it matches the current selection. On each call, bind shows the text, sets the click
 * action and checks the selection, in that order.
 */
package com.cylelio.filterpresentation.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.cylelio.filterpresentation.databinding.OptionItemViewHolderBinding
import com.cylelio.filterpresentation.interfaces.FilterSelectionInterface
import com.cylelio.models.productfilters.PriceFilter

class PriceViewHolder(private val binding: OptionItemViewHolderBinding,
                      private val filterInterface: FilterSelectionInterface) : RecyclerView.ViewHolder(binding.root) {

    fun bind(priceFilter: PriceFilter, from: Int) {
        showData(priceFilter)
        setButtonActions(priceFilter)
        checkSelected(priceFilter, from)
    }

    private fun showData(priceFilter: PriceFilter) {
        if (priceFilter.to == 0 && priceFilter.from == 0)  {
            binding.tvOptionName.setText(priceFilter.title)
       } else {
            binding.tvOptionName.setText(priceFilter.title)
        }
    }

    /**
     * Rows are matched on the lower bound only, e.g. from = 11 marks the 11-20 row.
     */
    private fun checkSelected(priceFilter: PriceFilter, from: Int) {
        if(priceFilter.from == from) {
            binding.imgSelected.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so row layout does not shift
            // between states.
            binding.imgSelected.visibility = View.INVISIBLE
        }
    }

    private fun setButtonActions(priceFilter: PriceFilter) {
        // Only taps on the title text report the filter; rebinding replaces the listener, so it
        // always reports the filter last bound.
        binding.tvOptionName.setOnClickListener {
            filterInterface.priceSelected(priceFilter)
        }
    }
}
