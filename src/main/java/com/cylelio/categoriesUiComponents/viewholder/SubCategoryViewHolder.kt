/*
 * Shows one subcategory row in a RecyclerView list. bind writes the name text first, then applies
 * the selected or unselected look, so each rebind of a recycled holder replaces the row's visible
 * state with that of the new model.
 */
package com.cylelio.categoriesUiComponents.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.categoriesUiComponents.databinding.SubcategoryItemLayoutBinding
import com.cylelio.cui.R
import com.cylelio.models.categories.CategoryModel

class SubCategoryViewHolder(
    private val binding: SubcategoryItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(categoryModel: CategoryModel) {
        showData(categoryModel = categoryModel)
        handleSelectedState(categoryModel = categoryModel)
    }

    private fun showData(categoryModel: CategoryModel) {
        binding.tvSubCatName.text = categoryModel.name
    }

    /**
     * Each branch sets both the background drawable and the text colour, so no styling leaks
     * between recycled items. The text colours match the level-4 row; only the background
     * drawables differ.
     */
    private fun handleSelectedState(categoryModel: CategoryModel) {
        if (categoryModel.selected) {
            binding.subCatLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.subcategory_selected_back_drawable)
            binding.tvSubCatName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
        } else {
            binding.subCatLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.subcategory_un_selected_back_drawable)
            binding.tvSubCatName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextDarkBlue))
        }
    }
}
