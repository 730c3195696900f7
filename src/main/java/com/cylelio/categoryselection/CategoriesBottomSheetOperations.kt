/*
 * Lets the sheet's host context receive the picked category's id and name.
 */
package com.cylelio.categoryselection

interface CategoriesBottomSheetOperations {
    fun onCategorySelected(categoryId: String, categoryName: String)
}
