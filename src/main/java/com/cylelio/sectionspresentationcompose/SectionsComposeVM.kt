/*
 * Backs a sections screen. The paged section list is the GetSections use case's flow, cached in
 * viewModelScope. getSections stores the page type and id and passes them, with a fixed paging
 * config, to that use case. Those stored values are reused on location changes and as page context
 * in analytics. Cart calls run as coroutines whose failures go through a shared handler into
 * errorEvent.
 */
package com.cylelio.sectionspresentationcompose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.BannerClickedAnalyticsData
import com.cylelio.marketing.data.model.ProductPromotionsAnalytics
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants
import com.cylelio.models.product.Sku
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.sectionsAppservices.domain.GetSections
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(SectionsComposeVM::class)
@DaggerActivityScope
class SectionsComposeVM @Inject constructor(
    private val getSections: GetSections,
    private val addItemToCart: AddItemToCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val marketingTracker: MarketingTracker,
) : ViewModel() {

    companion object {
        /**
         * The first load and each later page both ask for ten items.
         */
        private val PAGING_CONFIG = PagingConfig(pageSize = 10, initialLoadSize = 10)
    }

    /**
     * The id defaults to the creation time, so two errors with the same message still differ by
     * equality, and the StateFlow emits the second one instead of conflating it.
     */
    data class ErrorEvent(
        val id: Long = System.currentTimeMillis(),
        val message: String?,
    )

    /**
     * Both stay null until getSections is first called; location reloads and analytics read them
     * from here.
     */
    private var pageEntityId: String? = null
    private var pageType: CircleConstants.TargetPageType? = null
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collectors that resubscribe share them
     * instead of restarting paging.
     */
    val pagedList: Flow<PagingData<Any>> = getSections.flow.cachedIn(viewModelScope)

    private val _errorEvent: MutableStateFlow<ErrorEvent?> =
        MutableStateFlow(null)
    val errorEvent: StateFlow<ErrorEvent?> = _errorEvent

    /**
     * Added to viewModelScope for cart calls, so an exception from them is reported through
     * errorEvent instead of propagating as uncaught; a null message becomes an empty string.
     */
    private val defaultCoroutineExceptionHandler: CoroutineExceptionHandler =
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                showError(exception.message ?: "")
                exception.printStackTrace()
            }
        }

    init {
        // Reload the current page whenever the location changes
        viewModelScope.launch {
            // collectLatest cancels a reload still running when a newer location event arrives;
            // before any page was requested pageType is null and the event is ignored.
            SystemGlobalEvents.LOCATION_CHANGED.collectLatest {
                pageType?.let { getSections(it, pageEntityId) }
            }
        }
    }

    internal fun showError(message: String) {
        _errorEvent.value = ErrorEvent(message = message)
    }

    /**
     * The value stays non-null: only the message is cleared, under a fresh id.
     */
    fun resetError() {
        _errorEvent.value = ErrorEvent(message = null)
    }

    fun getSections(pageType: CircleConstants.TargetPageType, pageId: String? = null) {
        this.pageType = pageType
        this.pageEntityId =pageId
        // Here getSections names the injected use case, not this method, because invoke is called
        // on it as a property.
        getSections.invoke(GetSections.Params(pageType, pageId, PAGING_CONFIG))
    }

    fun addItemToCart(sku: Sku, qty: Int) {
        // Each call launches its own coroutine and returns nothing; a failure shows up only as an
        // ErrorEvent.
        viewModelScope
            .plus(defaultCoroutineExceptionHandler)
            .launch {
                addItemToCart.executeSync(AddItemToCart.Params(sku.price, qty, sku.id, sku.price))
            }
    }

    fun updateItem(orderLineId: String, qty: Int, skuId: String){
        viewModelScope
            .plus(defaultCoroutineExceptionHandler)
            .launch {
                updateItemQuantity.executeSync(UpdateItemQuantity.Params(orderLineId, qty, skuId))
            }
    }

    fun trackBannerClicked(banner: BannerModel) {
        // Page context comes from the last getSections call; any null banner or page field is sent
        // as an empty string.
        marketingTracker.trackBannerClicked(
            BannerClickedAnalyticsData(
                bannerName = banner.title.orEmpty(),
                bannerId = banner.targetEntityId.orEmpty(),
                bannerType = banner.targetEntityType?.name.orEmpty(),
                tag = banner.tag,
                clickSource = pageType?.name.orEmpty(),
                title = banner.title.orEmpty(),
                pageName = pageType?.type.orEmpty(),
                pageId = pageEntityId.orEmpty(),
            ),
        )
    }

    fun trackProductPromotions(banner: BannerModel) {
        // A null target id becomes 0; stock, price and sku fields are not read from the banner and
        // are sent as zero, false or empty values.
        marketingTracker.trackProductPromotions(
            ProductPromotionsAnalytics(
                productId = banner.targetEntityId?.toInt() ?: 0,
                productName = banner.title.orEmpty(),
                storeId = banner.targetVerticalId?.toInt() ?: 0,
                skuReference = "",
                price = 0.0.toDouble(),
                stockQuantity = 0,
                stockAvailable = false,
                stockMode = "",
                skuId = 0,
                storeName = banner.tag.orEmpty(),
                productImageUrl = banner.asset?.url.orEmpty(),
                shortLink = banner.deepLinkURL.orEmpty(),
                ageRestricted = false,
                sourcePage = pageType?.name.orEmpty(),

            ),
        )
    }
}
