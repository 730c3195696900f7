/*
 * Binds one category to a list row. It shows the name and image, falling back to the default icon
 * when there is no asset URL, and reports taps with the category's id and name.
 */
package com.cylelio.categoryselection.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.cylelio.categoryselection.databinding.CategoryItemLayoutBinding
import com.cylelio.cui.R
import com.cylelio.cui.utils.showImage
import com.cylelio.models.categories.CategoryModel

class CategorySelectionViewHolder(
    private val binding: CategoryItemLayoutBinding,
    private val onclick: (String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: CategoryModel) {
        binding.tvCategoryName.text = category.name
        binding.imgCategory.showImage(
            category.primaryAsset?.url,
            R.drawable.default_category_icon
        )
        // The listener is replaced on every bind, so a recycled row reports the category it now
        // shows.
        binding.root.setOnClickListener {
            onclick(category.id, category.name)
        }
    }
}
