/*
 * Shows FilterModel items in a RecyclerView and keeps one of them selected. A tap reports the
 * row's type through SortInterface, clears selected on every model, marks the tapped model and
 * redraws every row. The selection lives in the models themselves, which are shared with whoever
 * supplied the list.
 */
package com.cylelio.filterpresentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.filterpresentation.databinding.FilterStandardItemLayoutBinding
import com.cylelio.filterpresentation.interfaces.SortInterface
import com.cylelio.filterpresentation.viewholders.FilterStandardViewHolder
import com.cylelio.models.filter.FilterModel

class FilterStandardAdapter(
    private val filterModels: List<FilterModel>,
    private val sortInterface: SortInterface
) : RecyclerView.Adapter<FilterStandardViewHolder>() {

    companion object {
        const val NORMAL_ITEM = 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterStandardViewHolder =
        FilterStandardViewHolder(
            FilterStandardItemLayoutBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    override fun getItemViewType(position: Int) = NORMAL_ITEM

    override fun onBindViewHolder(
        holder: FilterStandardViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Reads bindingAdapterPosition instead of the position parameter, which is why the lint
        // check on that parameter is suppressed.
        holder.bindData(filterModels[holder.bindingAdapterPosition])
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so a row that has moved since binding
            // still reports its current item.
            sortInterface.sortTypeSelected(filterModels[holder.bindingAdapterPosition].type)
            // Clearing must come before marking, or the tapped model would be reset along with the
            // rest.
            updateSelected()
            filterModels[holder.bindingAdapterPosition].selected = true
            // Every row is redrawn because the previously selected row may be anywhere in the list
            // and must lose its mark.
            notifyDataSetChanged()
        }
    }

    // Clears the selection on every item before a new one is marked.
    private fun updateSelected() {
        filterModels.forEach { it.selected = false }
    }

    override fun getItemCount() = filterModels.size
}
