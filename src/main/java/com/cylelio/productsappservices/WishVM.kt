/*
 * This view model marks or unmarks a product, identified by its SKU id, through two use cases.
 * Anvil registers it in the ActivityScope view-model multibinding under its own class key. Each
 * call starts an independent coroutine in viewModelScope with defaultCoroutineExceptionHandler
 * added. Uncaught errors go to that handler, and the work is cancelled when the view model is
 * cleared.
 */
package com.cylelio.productsappservices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.network.BaseVM
import com.cylelio.productsappservices.domain.UnWishProductUseCase
import com.cylelio.productsappservices.domain.WishProductUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(WishVM::class)
@DaggerActivityScope
class WishVM @Inject constructor(
    private val wishesProductUseCase: WishProductUseCase,
    private val unWishProductUseCase: UnWishProductUseCase,
) : BaseVM() {

    fun wish(skuId: String) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            // Emitted values are ignored; collecting only drives the use case's flow to
            // completion.
            wishesProductUseCase.invoke(WishProductUseCase.Params(skuId)).collect()
        }
    }

    fun unWish(skuId: String) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            unWishProductUseCase(UnWishProductUseCase.Params(skuId)).collect()
        }
    }
}
