/*
 * Binds paged CategoryModel rows to CategorySelectionViewHolder items, using DataDiffUtil to diff
 * incoming pages and passing each row's click on as an id and name through onCategoryClicked.
 */
package com.cylelio.categoryselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.cylelio.categoryselection.databinding.CategoryItemLayoutBinding
import com.cylelio.categoryselection.viewholder.CategorySelectionViewHolder
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.categories.CategoryModel

class CategoriesPaginationAdapter(
    private val onCategoryClicked: (id: String, name: String) -> Unit
) : PagingDataAdapter<CategoryModel, CategorySelectionViewHolder>(DataDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySelectionViewHolder {
        return CategorySelectionViewHolder(
            CategoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCategoryClicked)
    }

    override fun onBindViewHolder(holder: CategorySelectionViewHolder, position: Int) {
        // Paging's getItem is nullable for rows that are not loaded yet, and a null row is left
        // unbound; the pager in CategorySelectionVM turns placeholders off.
        getItem(position)?.let { holder.bind(it) }
    }
}
