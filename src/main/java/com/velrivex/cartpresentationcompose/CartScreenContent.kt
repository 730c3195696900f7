/*
 * Builds the cart screen for a cart that has lines, inside an AnimatedVisibility scope: a weighted
 * lazy list sits above a footer, and an age-restriction message and a free-delivery sheet are
 * layered on top in a Box. Every part reads the one State of CartVM.ViewState, so a new view state
 * recomposes whatever read it. Helper functions build the list content, the min-order content and
 * the button click lambdas from cartVM and the shared freeDeliveryEnabled and deliveryBsState
 * flags. Sheet dismissal runs through the passed coroutineScope, because hideDeliveryBottomSheet
 * is called inside launch rather than directly from the click.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylelio.checkoutpresentation.BsFreeDeliveryMet
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import com.cylelio.models.checkout.FreeDeliveryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * AnimatedVisibility content for a cart with lines: the list, the footer with the minimum-order
 * message and the two buttons, the age-restriction message and the free-delivery sheet.
 */
@Composable
internal fun AnimatedVisibilityScope.CartScreenContent(
    context: Context,
    openDeliveryBottomSheet: ModalBottomSheetState,
    freeDeliveryEnabled: MutableState<Boolean>,
    viewState: State<CartVM.ViewState>,
    deleteItem: (String) -> Unit,
    cartVM: CartVM,
    deliveryBsState: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    goBack: () -> Unit,
    onCheckout: () -> Unit,
) {
        // Children of this Box draw in declaration order, so each later child appears above the
        // earlier ones. The full-size Column comes first and the sheet comes last. Center
        // alignment only affects a child that sets no align of its own, and the age message sets
        // BottomCenter itself.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {

            // The list and the footer share this full-height Column. Only the list is weighted, so
            // the footer keeps its wrapped height at the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A weighted child in a Column is measured after the unweighted footer and gets
                // only the height that is left, and weight overrides fillMaxHeight here. Without
                // weight(1f) the list would claim the whole height and push the footer off screen.
                // CartLazyListContent runs on each recomposition and returns the LazyListScope
                // block used as content.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f),
                    content = CartLazyListContent(
                        viewState = viewState,
                        deleteItem = deleteItem,
                        cartVM = cartVM,
                        context = context,
                        freeDeliveryEnabled = freeDeliveryEnabled,
                        deliveryBsState = deliveryBsState
                    )
                )

                // Padding comes before background in the modifier chain, so white is painted only
                // inside the padding. The top space8x gap and the 25dp bottom gap are not painted
                // white.
                Column(
                    modifier = Modifier
                        .padding(
                            top = CircleTheme.spacings.space8x,
                            bottom = 25.dp
                        )
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(CircleTheme.colors.white),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the min-order content when showMinOrderMessage becomes true and hides
                    // it when it becomes false. Inside this Column the footer animates its height,
                    // so the list above gains or loses the same space.
                    AnimatedVisibility(
                        visible = viewState.value.showMinOrderMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        content = {
                            MinOrderAnimatedContent(
                                viewState = viewState,
                                context = context,
                                coroutineScope = coroutineScope,
                                cartVM = cartVM,
                                freeDeliveryEnabled = freeDeliveryEnabled,
                                deliveryBsState = deliveryBsState
                            )
                        }

                    )

                    // Both buttons use weight(0.5f, fill = false) together with fillMaxWidth, so
                    // each fills the largest width its half allows. The unweighted Spacer is
                    // measured first. For example, with 328dp of row width and a 16dp spacer, each
                    // button gets (328 − 16) / 2 = 156dp.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = CircleTheme.spacings.space8x,
                                end = CircleTheme.spacings.space8x
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top

                    ) {

                        // AbandonCartAndGoBack returns the click lambda for this button, with
                        // cartVM and goBack captured. Zero content padding gives AddItemsLabel the
                        // button's full 50dp height. The border uses the same medium shape as the
                        // checkout button's shape.
                        OutlinedButton(
                            onClick = AbandonCartAndGoBack(
                                cartVM = cartVM,
                                goBack = goBack
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .weight(0.5f, fill = false)
                                .border(
                                    width = 1.dp,
                                    color = CircleTheme.colors.black,
                                    shape = CircleTheme.shapes.medium
                                ),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = CircleTheme.colors.white
                            ),
                            contentPadding = PaddingValues(0.dp),
                            content = {
                                AddItemsLabel(
                                    context = context
                                )
                            }
                        )

                        // Fixed gap between the two buttons. It has no weight, so its size is
                        // taken out of the row before the halves are split.
                        Spacer(
                            modifier = Modifier
                                .size(CircleTheme.spacings.space8x)
                        )

                        // AbandonCartAndCheckout supplies this button's click lambda. Zero default
                        // elevation keeps the button flat, and the fixed grey
                        // disabledBackgroundColor is the fill whenever enabled is false.
                        Button(
                            onClick = AbandonCartAndCheckout(cartVM = cartVM, onCheckout = onCheckout),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.5f, fill = false)
                                .height(50.dp),
                            // Checkout stays disabled if the state cannot be read
                            enabled = try {
                                // Reading viewState.value while composing makes this composable
                                // recompose when the state changes. The button therefore turns on
                                // or off as soon as checkoutEnabled changes.
                                viewState.value.checkoutEnabled
                            } catch (e: Exception) {
                                // Only an Exception is caught here. A Throwable that is not an
                                // Exception, such as an Error, still propagates out of
                                // composition.
                                false
                            },
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            ),
                            shape = CircleTheme.shapes.medium,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = CircleTheme.colors.primary,
                                disabledBackgroundColor = Color(0xFFBCBCBC)
                            ),
                            content = { CheckoutButtonLabel(context = context, viewState = viewState) }

                        )
                    }

                }

            }

            // This message is composed only while ageRestrictionDeclined is true. It is declared
            // after the Column, so it draws above the list and the footer.
            if (viewState.value.ageRestrictionDeclined) {
                // The 100dp bottom padding keeps the message clear of the buttons. The buttons are
                // 50dp tall and sit above the footer's 25dp bottom padding, so their top edge is
                // 75dp from the bottom, leaving a 25dp gap while the min-order message is hidden.
                // HideAgeRestrictionMessage builds the close callback from cartVM.
                AgeRestrictionDeclinedMessage(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 100.dp),
                    context = context,
                    close = HideAgeRestrictionMessage(cartVM)
                )
            }

            // Drawn last in the Box so the sheet sits above everything else. When
            // freeDeliveryModel is null the model is null. Otherwise grandTotal is the cart subtotal
            // minus the coupon discount and the sale discount, with any missing part counted as
            // zero. For example, 50 − 5 − 3 gives 42. grandTotal stays null when the cart has no
            // payment summary. The remaining threshold falls back to zero when there is no cart.
            BsFreeDeliveryMet(
                bottomSheetState = openDeliveryBottomSheet,
                model = viewState.value.freeDeliveryModel?.copy(
                    grandTotal = viewState.value.cart?.paymentSummary?.let { paymentSummary ->
                        paymentSummary.subTotal.orZero() -
                            viewState.value.cart?.paymentSummary?.couponDiscount?.value.orZero() -
                            viewState.value.cart?.paymentSummary?.saleDiscount.orZero()
                    },
                    freeDeliveryThresholdRemaining = viewState.value.cart?.freeDeliveryThresholdRemaining.orZero()
                ),
                isFreeDeliveryEnabled = freeDeliveryEnabled.value,
                onDismiss = {
                    coroutineScope.launch { hideDeliveryBottomSheet(openDeliveryBottomSheet) }
                },
            )

        }
}
