/*
 * Renders a product's price block by passing price, sale price, currency, badge text and view type
 * to ProductDetailsPriceView in vertical layout. Values from the optional Sku are preferred over
 * the constructor fallbacks.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.ProductDetailsPriceView
import com.cylelio.cui_compose.ProductDetailsPriceViewLayout
import com.cylelio.cui_compose.ProductPriceViewType
import com.cylelio.models.product.Sku

//Price view
private class QtyAddItemPriceContent(
    private val product: Sku?,
    private val price: Double,
    private val discountBadge: String?,
    private val currency: String,
    private val priceViewType: ProductPriceViewType
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When product is null, the price argument is shown with sale price 0.0: product null and
        // price 19.99 gives 19.99 and 0.0. A null badge is passed as an empty string, and the
        // heading style is forced to a 24sp line height.
        ProductDetailsPriceView(
            Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            product?.price ?: price,
            product?.salePrice ?: 0.0,
            currency,
            discountBadge ?: "",
            ProductDetailsPriceViewLayout.VERTICAL,
            priceViewType = priceViewType,
            priceViewTextStyle = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp)
        )
    }
}
