/*
 * Binds one sort or filter option row to its model and shows whether it is selected. bindData
 * writes the model's title and icon first, then checkSelected swaps the background ripple and
 * tints the text and icon with either the accent color or the light-blue color.
 */
package com.cylelio.filterpresentation.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cylelio.cui.R
import com.cylelio.filterpresentation.databinding.FilterStandardItemLayoutBinding
import com.cylelio.models.filter.FilterModel

class FilterStandardViewHolder(private val binding: FilterStandardItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(filterModel: FilterModel) {
        binding.filterTitle.setText(filterModel.title)
        binding.filterIcon.setImageDrawable(filterModel.icon)
        checkSelected(filterModel.selected)
    }

    /**
     * Both branches set the background, text color and icon tint, so a recycled row never keeps
     * the styling of an item it showed before.
     */
    private fun checkSelected(selected: Boolean) {
        if(selected) {
            binding.background.setBackgroundResource(R.drawable.filter_selected_ripple)
            binding.filterTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
            binding.filterIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorAccent))
        } else {
            binding.background.setBackgroundResource(R.drawable.filter_default_ripple)
            binding.filterTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextLightBlue))
            binding.filterIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTextLightBlue))
        }
    }
}
