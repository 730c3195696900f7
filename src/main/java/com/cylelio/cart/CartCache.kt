/*
 * Holds app-wide cart state as separate StateFlows that collectors read while only this object
 * writes them. updateCache replaces every flow from a server CartModel, grouping order lines into
 * one CartProduct per product id, and clear resets them all to defaults. Between those,
 * updateItemLoadingState and resetLoadingStateForAllItems toggle loading flags on items, and find
 * looks up the product holding a SKU.
 */
package com.cylelio.cart

import com.cylelio.cui.utils.orZero
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.PaymentSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object CartCache {

    private val _cartItems = MutableStateFlow(listOf<CartProduct>())
    val cartItems: StateFlow<List<CartProduct>> = _cartItems

    private val _cartCount = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = _cartCount

    private val _cartDistinctSize = MutableStateFlow(0)
    val cartDistinctSize: StateFlow<Int> = _cartDistinctSize

    private val _cartTotal = MutableStateFlow(0.0)
    val cartTotal: StateFlow<Double> = _cartTotal

    private val _paymentSummary = MutableStateFlow<PaymentSummary?>(null)
    val paymentSummary: StateFlow<PaymentSummary?> = _paymentSummary

    private val _freeDeliveryThresholdRemaining = MutableStateFlow(0.0)
    val freeDeliveryThresholdRemaining: StateFlow<Double> = _freeDeliveryThresholdRemaining

    private val _minCheckoutAmount = MutableStateFlow(0.0)
    val minCheckoutAmount: StateFlow<Double> = _minCheckoutAmount

    fun updateCache(data: CartModel) {
        _cartItems.update {
            // Lines with no product id share a null key, which becomes an empty productId below.
            data.orderLines?.groupBy {
                it.sku.product?.id
            }?.map { cartItem ->
                val skuList = cartItem.value.map { CartSku(it.sku.id ?: "", it.qty, orderLineId = it.id.orEmpty()) }
                CartProduct (
                    productId = cartItem.key ?: "",
                    productName = cartItem.value.getOrNull(0)?.sku?.product?.name ?: "",
                    storeName = cartItem.value.getOrNull(0)?.sku?.product?.store?.name ?: "",
                    categoryName = "",
                    totalQty = cartItem.value.sumOf { it.qty },
                    skus = addSkus(skuList),
                    loading = false,
                    price = cartItem.value.sumOf{it.price}
                )
            } ?: listOf()
        }

        _cartTotal.update {
            // Delivery fees are subtracted unless delivery is free, e.g. total 12.0 with fees 2.0
            // gives 10.0.
            data.paymentSummary?.total.orZero() - if(data.paymentSummary?.freeDelivery == true) {
                0.0
            } else {
                data.paymentSummary?.deliveryFees.orZero()
            }
        }

        _cartCount.update {
            // Counts units, not lines: quantities 2 and 3 give 5, including zero-qty lines that
            // addSkus drops.
            data.orderLines?.sumOf { it.qty } ?: 0
        }

        _cartDistinctSize.update {
            // Reads _cartItems after its update above, so this step must stay after it.
            _cartItems.value.distinctBy { it.productId }.size
        }

        _paymentSummary.update {
            data.paymentSummary
        }

        _freeDeliveryThresholdRemaining.update {
            data.freeDeliveryThresholdRemaining.orZero()
        }

        _minCheckoutAmount.update {
            // Falls back to 2.5 when the server sends no minimum, the same value clear() sets.
            data.minCheckoutAmount?:2.5
        }

    }

    /**
     * Keeps only SKUs with positive qty, keyed by SKU id in input order; a later duplicate id
     * overwrites the earlier one.
     */
    private fun addSkus(skus:List<CartSku>): Map<String, CartSku> {
        val skuMap = LinkedHashMap<String, CartSku>()
        skus.forEach {
            if (it.qty > 0)
                skuMap[it.id] = it
        }
        return skuMap
    }

    /**
     * Marks the matching SKU and its whole product as loading; other products are returned
     * unchanged.
     */
    fun updateItemLoadingState(id: String){
        _cartItems.update { productList ->
            productList.map { product ->
                if (product.skus.values.any { it.id == id }) {
                    // Update isLoading flag for the specific SKU
                    val updatedSkus = product.skus.mapValues { (_, sku) ->
                        if (sku.id == id) sku.copy(isLoading = true) else sku
                    }
                    product.copy(skus = updatedSkus, loading = true)
                } else {
                    product
                }
            }
        }
    }

    /**
     * Returns the first product whose SKUs include skuId, or null, from the current snapshot.
     */
    fun find(skuId: String): CartProduct?{
        return cartItems.value.find { product -> product.skus.values.any { it.id == skuId } }
    }

    /**
     * Clears only product-level loading; SKU isLoading flags stay true until updateCache rebuilds
     * the list.
     */
    fun resetLoadingStateForAllItems(){
        _cartItems.update { productList ->
            productList.map { product ->
                product.copy(loading = false)
            }
        }
    }

    fun clear(){
        _cartItems.update { listOf() }
        _cartCount.update { 0 }
        _cartDistinctSize.update { 0 }
        _cartTotal.update { 0.0 }
        _paymentSummary.update { null }
        _freeDeliveryThresholdRemaining.update { 0.0 }
        _minCheckoutAmount.update { 2.5 }
    }
}
