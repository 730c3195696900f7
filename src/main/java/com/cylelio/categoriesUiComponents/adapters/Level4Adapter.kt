/*
 * Shows level-four subcategories in a RecyclerView whose list updates are diffed by DataDiffUtil.
 * Each bound row gets a click listener that reports the tapped category to the caller, then marks
 * it as selected and redraws every row.
 */
package com.cylelio.categoriesUiComponents.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cylelio.categoriesUiComponents.databinding.Level4SubcategoryItemLayoutBinding
import com.cylelio.categoriesUiComponents.viewholder.Level4ViewHolder
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.categories.CategoryModel

class Level4Adapter(private val onItemClick: (CategoryModel) -> Unit) :
    ListAdapter<CategoryModel, Level4ViewHolder>(DataDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Level4ViewHolder {
        val binding = Level4SubcategoryItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Level4ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: Level4ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The position is read when the click happens, because the row may have moved since it was
        // bound.
        holder.itemView.setOnClickListener {
            updateSelectionUi(holder.bindingAdapterPosition)
        }
    }

    private fun updateSelectionUi(position: Int) {
        onItemClick.invoke(getItem(position))
        for(i in 0 until currentList.size){
            // Items are changed in place: with ids 1, 2, 3 and a tap on 2, only item 2 ends up
            // selected, and all three rows are redrawn.
            currentList[i].selected = currentList[i].id == getItem(position).id
            notifyItemChanged(i)
        }
    }

}
