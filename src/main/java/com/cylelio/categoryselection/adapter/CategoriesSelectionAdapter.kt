package com.cylelio.categoryselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cylelio.categoryselection.databinding.CategoryItemLayoutBinding
import com.cylelio.categoryselection.viewholder.CategorySelectionViewHolder
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.categories.CategoryModel

class CategoriesSelectionAdapter(
    private val onCategoryClicked: (id: String, name: String) -> Unit
): ListAdapter<CategoryModel, CategorySelectionViewHolder>(DataDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySelectionViewHolder {
        return CategorySelectionViewHolder(
            CategoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onCategoryClicked
        )
    }

    override fun onBindViewHolder(holder: CategorySelectionViewHolder, position: Int) {
        // Unlike the paged adapter, ListAdapter's getItem is non-null, so every bound row gets a
        // model. The index comes from the position argument, not the holder.
        getItem(position).let { holder.bind(it) }
    }

}
