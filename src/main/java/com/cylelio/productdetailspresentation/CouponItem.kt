/*
 * Renders the product's coupon as a grid item from the view state, and on tap copies the coupon
 * code to the clipboard and then shows the given message in a snackbar. Both tap actions run in a
 * coroutine on the caller's scope because showing a snackbar suspends.
 */
package com.cylelio.productdetailspresentation

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.common.clip
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.Badge
import com.cylelio.models.CouponBadge
import com.cylelio.productsuicomponents.compose.CouponCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyGridItemScope.CouponInfo(
    viewState: ProductDetailsVM.ViewState,
    coroutinesScope: CoroutineScope,
    context: Context,
    hostState: SnackbarHostState,
    copiedMessage: String,
) {
    // Pads every side by space8x, fills the grid cell's width and lets the height follow the
    // content.
    val modifier = Modifier
        .padding(CircleTheme.spacings.space8x)
        .fillMaxWidth()
        .wrapContentHeight()

    // A missing product, coupon, badge or field falls back to an empty string, so CouponCode still
    // renders, with blank text.
    CouponCode(
        modifier = modifier,
        badge = CouponBadge(
            viewState.product?.badgeCoupon?.code ?: "",
            badge = Badge(
                viewState.product?.badgeCoupon?.badge?.compact
                    ?: "", viewState.product?.badgeCoupon?.badge?.details ?: ""
            )
        ),
        onClick = {
            // Copy the coupon code and confirm with a snackbar
            coroutinesScope.launch {
                context.clip(viewState.product?.badgeCoupon?.code ?: "")
                // Runs after the copy; showSnackbar suspends until the snackbar is dismissed.
                hostState.showSnackbar(copiedMessage)
            }
        }
    )
}
