/*
 * Drives a category screen by turning one category's subcategories and their products into a
 * single flat list, where each subcategory name is followed by its products. It also builds lookup
 * tables between subcategory names, their tab indices and their positions in that list. `load`
 * starts two independent coroutines: one fills the list and tables, the other fills the title and
 * id. The scroll methods use those tables to keep the selected tab and the list scroll in step.
 * Cart and free-delivery calls report failures through `message`, which the screen clears with
 * `clearMessage`.
 */
package com.cylelio.categorydetailspresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import java.util.TreeMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("EmptyMethod")
@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(CategoryDetailsVM::class)
@DaggerActivityScope
class CategoryDetailsVM @Inject constructor(
    private val categoriesRepo: CategoriesRepo,
    private val addItemToCart: AddItemToCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val cartRepository: CartRepository
) : ViewModel() {

    /**
     * All screen state lives in this one flow and changes only through `copy` inside `update`, so
     * each change replaces the whole snapshot.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * `itemsWithCategories` mixes `String` headers with product entries. `categoriesPosition`,
     * `categoriesNamesToPosition` and `categoriesPositionToName` all hold indices into that list,
     * while `categorySelectedPosition` is an index into `categoriesNames`.
     */
    data class ViewState(
        val loading: Boolean = true,
        val itemsWithCategories: List<Any> = emptyList(),
        val categories: List<CategoryModel> = emptyList(),
        val segregatedProducts: List<ProductModel> = emptyList(),
        val categoriesNames: List<String> = emptyList(),
        val categoriesPosition: Set<Int> = emptySet(),
        val categoriesNamesToPosition: Map<String, Int> = emptyMap(),
        val categoriesPositionToName: TreeMap<Int, String> = TreeMap(),
        val categorySelectedPosition: Int = 0,
        val scrollToPosition: Int? = null,
        val title: String? = "",
        val id: String? = "",
        val message: String = "",
        val freeDeliveryModel: FreeDeliveryModel? = null
    )

    /**
     * Both loads run concurrently in `viewModelScope` with no order between them, and each one
     * writes separate fields.
     */
    fun load(categoryId: String) {
        getSubcategoriesWithItems(categoryId)
        getCategoryDetails(categoryId)
    }

    private fun getSubcategoriesWithItems(categoryId: String) {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(loading = true) }
                val data =
                    categoriesRepo.getCategoryDetailsWithItems(categoryId)

                val categoriesNames: MutableList<String> = mutableListOf()
                data.forEach { item -> categoriesNames.add(item.name) }
                val categoryHeaderPositions: MutableSet<Int> = mutableSetOf()
                val categoriesNamesToPosition = mutableMapOf<String, Int>()
                val categoriesPositionToNameMap: TreeMap<Int, String> = TreeMap<Int, String>()
                val itemsWithCategories: MutableList<Any> = mutableListOf()
                // For subcategory A with products p1 and p2, then B with p3, the list becomes [A,
                // p1, p2, B, p3]. Headers sit at 0 and 3, so the name map is A→0, B→3. A null
                // product list adds only the header. With duplicate names, the later header
                // overwrites the earlier one in the name map, but both stay in the `TreeMap`.
                data.forEach { item ->
                    itemsWithCategories.add(item.name)
                    categoryHeaderPositions.add(itemsWithCategories.size - 1)
                    categoriesNamesToPosition[item.name] = itemsWithCategories.size - 1
                    categoriesPositionToNameMap[itemsWithCategories.size - 1] = item.name
                    val products = item.products ?: emptyList()
                    itemsWithCategories.addAll(products)
                }
                val categories = data.map { category ->
                    CategoryModel(
                        id = category.id,
                        name = category.name,
                        primaryAsset = category.primaryAsset
                    )
                }.toList()
                _viewState.update {
                    it.copy(
                        loading = false, itemsWithCategories = itemsWithCategories,
                        categories = categories,
                        categoriesNames = categoriesNames,
                        categoriesPosition = categoryHeaderPositions,
                        categoriesNamesToPosition = categoriesNamesToPosition,
                        categoriesPositionToName = categoriesPositionToNameMap
                    )
                }

            } catch (ex: Throwable) {
                // messages about empty results or host lookups are not shown
                val message = ex.message?.let {
                    // A message that mentions "empty" or "host", in any case, is replaced by a
                    // blank message so nothing is shown.
                    if (it.contains("empty", ignoreCase = true) || it.contains(
                            "host",
                            ignoreCase = true
                        )
                    ) "" else it
                } ?: ""
                _viewState.update { it.copy(loading = false, message = message) }
            }
        }
    }

    private fun getCategoryDetails(categoryId: String) {
        viewModelScope.launch {
            try {
                // Only `name` and `id` of the result are kept; a failure leaves `title` and `id`
                // at their previous values.
                categoriesRepo.getCategoryDetails(categoryId, null).also {
                    _viewState.update { state -> state.copy(title = it.name, id = it.id) }
                }
            } catch (ex: Throwable) {
                // errors are ignored
            }
        }
    }

    /**
     * `newPosition` is a tab index into `categoriesNames`, and an out-of-range value throws here.
     * A name with no header entry scrolls to 0.
     */
    fun updateSelectedCategory(newPosition: Int) {
        _viewState.update { state -> state.copy(categorySelectedPosition = newPosition) }
        val scrollPosition =
            _viewState.value.categoriesNamesToPosition[_viewState.value.categoriesNames[newPosition]]
                ?: 0
        _viewState.update { state -> state.copy(scrollToPosition = scrollPosition) }
    }

    fun checkScrollPosition(position: Int) {
        // `floorEntry` finds the nearest header at or before `position`; with headers {0:A, 3:B},
        // position 4 gives B, which is tab index 1. A null entry turns into a lookup of "", and
        // the selected tab changes only when `indexOf` finds a match.
        val category = _viewState.value.categoriesPositionToName.floorEntry(position)
        val categoryIndex = _viewState.value.categoriesNames.indexOf(category?.value ?: "")
        if (categoryIndex > -1) {
            _viewState.update { state -> state.copy(categorySelectedPosition = categoryIndex) }
        }
    }

    fun selectCategory(categoryName: String) {
        // An unknown name yields null, which has the same effect as `resetScrollPosition`.
        val newPosition = _viewState.value.categoriesNamesToPosition[categoryName]
        _viewState.update { state -> state.copy(scrollToPosition = newPosition) }
    }

    /**
     * `scrollToPosition` is a one-shot target. Because `StateFlow` does not re-emit an equal
     * value, it must be cleared after use so the same position can be requested again.
     */
    fun resetScrollPosition() {
        _viewState.update { state -> state.copy(scrollToPosition = null) }
    }

    fun addItemToCart(sku: Sku, qty: Int) {
        viewModelScope.launch {
            try {
                // The price from `sku` is passed in two of the four argument slots.
                addItemToCart.executeSync(
                    AddItemToCart.Params(
                        sku.price,
                        qty,
                        sku.id,
                        sku.price
                    )
                )
            } catch (ex: Throwable) {
                // The cart is not changed here; a failure only surfaces as a message.
                _viewState.update { it.copy(message = ex.message ?: "") }
            }
        }
    }

    fun updateItem(orderLineId: String, qty: Int, skuId: String) {
        viewModelScope.launch {
            try {
                updateItemQuantity.executeSync(
                    UpdateItemQuantity.Params(
                        orderLineId,
                        qty,
                        skuId
                    )
                )
            } catch (ex: Throwable) {
                _viewState.update { it.copy(message = ex.message ?: "") }
            }
        }
    }

    /**
     * Blanks the message after the screen has shown it, so it is not shown again.
     */
    fun clearMessage() {
        _viewState.update { it.copy(message = "") }
    }

    /**
     * Only `Success` and `Failure` change state; any other result leaves the state as it is.
     */
    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            val state = cartRepository.getFreeDeliveryInformation()
            if (state is ResultModel.Success) {
                _viewState.update { it.copy(freeDeliveryModel = state.data) }
            } else if (state is ResultModel.Failure) {
                _viewState.update { it.copy(message = state.error.message ?: "") }
            }
        }
    }
}
