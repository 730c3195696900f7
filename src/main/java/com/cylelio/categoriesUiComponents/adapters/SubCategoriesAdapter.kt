/*
 * Lists subcategories in a RecyclerView whose list updates are diffed by DataDiffUtil. Tapping a
 * row sends its category to the caller, then sets the selected flag on the tapped item, clears it
 * on the others and redraws all rows.
 */
package com.cylelio.categoriesUiComponents.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cylelio.categoriesUiComponents.databinding.SubcategoryItemLayoutBinding
import com.cylelio.categoriesUiComponents.viewholder.SubCategoryViewHolder
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.categories.CategoryModel

class SubCategoriesAdapter(private val onItemClick: (CategoryModel) -> Unit) :
    ListAdapter<CategoryModel, SubCategoryViewHolder>(DataDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val binding = SubcategoryItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SubCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The click uses bindingAdapterPosition rather than position, since a row can shift after
        // it is bound.
        holder.itemView.setOnClickListener {
            updateSelectionUi(holder.bindingAdapterPosition)
        }
    }

    private fun updateSelectionUi(position: Int) {
        onItemClick.invoke(getItem(position))
        for(i in 0 until currentList.size){
            // Selection is matched by id, so every item sharing the tapped item's id is marked
            // selected, and each of the list's rows is redrawn.
            currentList[i].selected = currentList[i].id == getItem(position).id
            notifyItemChanged(i)
        }
    }
}
