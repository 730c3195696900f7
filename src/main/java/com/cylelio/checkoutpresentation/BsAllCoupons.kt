/*
 * Shows a modal bottom sheet with a centered heading above a lazy list of coupon cards, one per
 * entry in couponList. The only local state is appliedCouponIndex, kept with rememberSaveable.
 * Each CouponCard reports a position through its appliedIndex callback, and that position decides
 * which card receives the parent's isCouponApplied and isLoading flags. Separately, each card's
 * model is marked by comparing its code with currentCoupon. The detail, apply and card callbacks
 * pass through unchanged, so the caller decides what a tap does.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.coupons.Voucher
import com.cylelio.models.coupons.VouchersDetails

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs. The caller owns bottomSheetState, so it also controls when the sheet is shown or
 * hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BsAllCoupons(
    bottomSheetState: ModalBottomSheetState,
    couponList: List<Voucher?>,
    isCouponApplied: Boolean,
    currentCoupon: String,
    isLoading : Boolean,
    onDetailsClick: (Voucher?) -> Unit,
    onApplyClick: (Voucher?) -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier,
    details: VouchersDetails?,
) {

    // Index of the card whose apply was tapped; only that card reflects the applied/loading state.
    var appliedCouponIndex by rememberSaveable { mutableStateOf(-1) }
    // The trailing content lambda is empty, so this layout draws only the sheet and its scrim over
    // whatever the caller places around it.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .padding(
                        vertical = CircleTheme.spacings.space9x,
                        horizontal = CircleTheme.spacings.space3x
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background((CircleTheme.colors.white)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.all_coupons),
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space8x)
                        .fillMaxWidth(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.headingLarge.copy(lineHeight = 28.sp),
                )

                // This list sits inside a Column of wrapped height and takes its height from the
                // items, within whatever space the sheet gives it.
                LazyColumn(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(16.dp)
                ) {
                    // No item keys are given, so the saved index refers to a list position. If
                    // couponList is reordered or shortened, the stored index points at whichever
                    // entry now sits at that position.
                    itemsIndexed(couponList) { index, coupon ->
                        val isCouponApplied = if (appliedCouponIndex == index) {
                            // For example, with appliedCouponIndex = 2 and the parent flag true,
                            // only card 2 shows as applied and cards 0, 1 and 3 get false. The
                            // initial -1 matches no position, so no card shows the state until one
                            // reports a tap.
                            isCouponApplied
                        } else {
                            false
                        }
                        val isLoading = if (appliedCouponIndex == index) {
                            // The loading flag is routed the same way, so a spinner can show on
                            // the tapped card only.
                            isLoading
                        } else {
                            false
                        }
                        // Selection is marked by code match against currentCoupon, separately from
                        // the tapped index. A null entry stays null, and a non-null entry is
                        // passed on as a copy with isApplied set.
                        val isMatchingCouponCode = coupon?.copy(
                            isApplied = coupon.code == currentCoupon
                        )
                        // The shared modifier is applied to every card, not to the sheet. Each
                        // card receives both the index-based applied flag and a model whose
                        // isApplied comes from the code match, and the two can differ.
                        CouponCard(
                            isCouponApplied = isCouponApplied,
                            currentCoupon = currentCoupon,
                            isAllCouponVisible = true,
                            isLoading = isLoading,
                            onDetailsClick = onDetailsClick,
                            onApplyClick = onApplyClick,
                            onCardClick = onCardClick,
                            appliedIndex = {
                                appliedCouponIndex = it
                            },
                            modifier = modifier,
                            model = isMatchingCouponCode,
                            index = index
                        )
                    }
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        scrimColor = Color.Black.copy(alpha = 0.35f),
    ) {
    }
}
