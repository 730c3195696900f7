/*
 * Shows a modal bottom sheet that explains delivery fees and, when free delivery is not yet
 * enabled, how far the cart is from the free-delivery threshold. The caller owns the sheet's
 * visibility through bottomSheetState and supplies the data through a nullable FreeDeliveryModel.
 * Every model field is read with null-safe access, so a null model still draws the sheet, with
 * zeros and empty texts. The isFreeDeliveryEnabled flag decides three things: whether the progress
 * card appears, the button label, and whether the button navigates home or calls onDismiss.
 * DeliveryFeeCard draws each explanation row and is called twice by the sheet.
 */
package com.cylelio.checkoutpresentation

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatToThreeDecimal
import com.cylelio.cui.utils.orZero
import com.cylelio.models.checkout.FreeDeliveryModel

/**
 * Nothing here changes bottomSheetState, so the sheet hides only if the caller's onDismiss (or the
 * caller itself) does that. The close icon calls onDismiss in every state, but the button calls it
 * only when free delivery is enabled. The empty trailing content lambda means this layout draws no
 * screen content of its own behind the sheet.
 */
@Composable
fun BsFreeDeliveryMet(
    bottomSheetState: ModalBottomSheetState,
    model: FreeDeliveryModel?,
    isFreeDeliveryEnabled: Boolean,
    onDismiss: () -> Unit
) {
    // The scrim dims whatever is behind the sheet to 35% black while the sheet is open.
    val scrimColor = Color.Black.copy(alpha = 0.35f)
    // The context is kept for the formatted getString calls below and for starting the home
    // activity from the button's click handler.
    val context = LocalContext.current
    ModalBottomSheetLayout(
        modifier = Modifier,
        sheetContent = {
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = CircleTheme.spacings.space8x,
                        vertical = CircleTheme.spacings.space12x
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()

                , contentAlignment = Alignment.TopStart
            ) {
                // The 94.dp bottom padding keeps the text and cards out of the strip at the bottom
                // of the Box where the Button is aligned, so the last card is not drawn under the
                // button.
                Column(
                    modifier = Modifier
                        .padding(bottom =94.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(CircleTheme.colors.white),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The clickable modifier comes before the padding, so the touch area also
                    // covers the top padding and not just the icon's drawn size.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_dark),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .padding(top = CircleTheme.spacings.space5x)
                            .size(CircleTheme.spacings.space7x)
                    )
                    // The heading and the progress card appear only while free delivery is not
                    // enabled. Once it is enabled, the sheet shows only the fee explanation rows
                    // and an acknowledge button.
                    if(!isFreeDeliveryEnabled){
                        Text(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space10x)
                                .fillMaxWidth(),
                            text = stringResource(R.string.want_to_enjoy_free_delivery),
                            color = CircleTheme.colors.black,
                            style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
                            textAlign = TextAlign.Start,
                        )
                        Card(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space8x)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = CircleTheme.shapes.medium,
                            backgroundColor = CircleTheme.colors.black,
                            border = BorderStroke(1.dp,CircleTheme.colors.black),
                            elevation = 0.dp
                        ) {
                            Column (
                                modifier = Modifier.padding(
                                    CircleTheme.spacings.space8x
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // orZero is applied to the possibly null value, so a null model or
                                // a null field shows a formatted zero.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    text = context.getString(R.string.add_more_amount,model?.freeDeliveryThresholdRemaining.orZero().formatToThreeDecimal()),
                                    color = CircleTheme.colors.yellowNeon,
                                    style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
                                    textAlign = TextAlign.Start,
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(top = CircleTheme.spacings.space2x)
                                        .fillMaxWidth(),
                                    text = stringResource(R.string.to_enjoy_free_delivery),
                                    color = CircleTheme.colors.white,
                                    style = CircleTheme.newTypography.bodyMdRegular.copy(lineHeight = 18.sp),
                                    textAlign = TextAlign.Start,
                                )
                                // Adding what the cart already totals to what is still missing
                                // gives the threshold itself. For example, a grandTotal of 7 with
                                // 3 remaining gives a totalCartValue of 10.
                                val totalCartValue = ((model?.grandTotal.orZero()).plus(
                                    (model?.freeDeliveryThresholdRemaining.orZero())
                                ))
                                // The progress is the share of the threshold already reached. With
                                // the numbers above, 1 - 3/10 = 0.7. If grandTotal is 0 and 5
                                // remain, the result is 1 - 5/5 = 0. When both values are zero the
                                // division is 0/0, which for floating-point values yields NaN.
                                val freeDeliveryLeft = (1f - ((model?.freeDeliveryThresholdRemaining.orZero() / totalCartValue).toFloat()))
                                // The NaN check turns the 0/0 case into an empty bar. The clip is
                                // applied after the height, so the bar's own ends are rounded.
                                LinearProgressIndicator(
                                    progress = if (freeDeliveryLeft.isNaN()) 0f else freeDeliveryLeft, modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            top = CircleTheme.spacings.space6x,
                                            end = CircleTheme.spacings.space2x
                                        )
                                        .height(CircleTheme.spacings.space4x)
                                        .clip(RoundedCornerShape(CircleTheme.spacings.space8x)),
                                    color = CircleTheme.colors.yellowNeon,
                                    backgroundColor = (CircleTheme.colors.yellowNeon).copy(alpha = 0.3f)
                                )
                                // Like the remaining amount above, the total uses orZero on a
                                // possibly null value, so a null model shows a formatted zero.
                                Text(
                                    modifier = Modifier
                                        .padding(top = CircleTheme.spacings.space6x)
                                        .fillMaxWidth(),
                                    text = context.getString(R.string.your_cart_total_after_discounts,model?.grandTotal.orZero().formatToThreeDecimal()),
                                    color = CircleTheme.colors.white,
                                    style = CircleTheme.newTypography.bodyMdRegular.copy(lineHeight = 18.sp),
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }


                    // This heading and the two rows after it are shown whether or not free
                    // delivery is enabled.
                    Text(
                        modifier = Modifier
                            .padding(top = CircleTheme.spacings.space12x)
                            .fillMaxWidth(),
                        text = stringResource(R.string.delivery_fee_explained),
                        color = CircleTheme.colors.black,
                        style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
                        textAlign = TextAlign.Start,
                    )
                    // Each copy replaces the model's icon with a fixed drawable: ic_free for the
                    // saving message and ic_delivery_man for the cart-minimum message. A null
                    // message skips the copy and passes null, and DeliveryFeeCard still draws that
                    // row with fallback content.
                    DeliveryFeeCard(model?.savingMessage?.copy(icon = R.drawable.ic_free))
                    DeliveryFeeCard(model?.cartMinimumMessage?.copy(icon = R.drawable.ic_delivery_man))
                }
                // The button is aligned to the bottom of the Box and overlaps the Column's padded
                // bottom area rather than following the cards in the flow.
                Button(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            top = CircleTheme.spacings.space9x,
                            bottom = CircleTheme.spacings.space12x
                        )
                        .fillMaxWidth()
                        .height(55.dp),
                    onClick = {
                              if(!isFreeDeliveryEnabled){
                                  // When free delivery is not enabled, the button leaves for the
                                  // home screen so the user can add items. onDismiss is not called
                                  // on this path.
                                  context.startActivity(
                                      NavigationActions.getStartIntentForHome(context).apply {
                                          // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the
                                          // activities above an existing home activity in the task
                                          // instead of stacking a new one on top.
                                          addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                      }
                                  )
                              }else{
                                  onDismiss()
                              }
                    },
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = CircleTheme.shapes.medium,
                    border = BorderStroke(1.dp, CircleTheme.colors.black),
                    colors = ButtonDefaults
                        .buttonColors(
                            backgroundColor = CircleTheme.colors.white,
                            disabledBackgroundColor = CircleTheme.colors.greyText
                        )
                ) {
                    // The label is chosen from the same flag as the onClick branch, so "add more
                    // item" always goes with the home navigation and "ok got it" with onDismiss.
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(if(!isFreeDeliveryEnabled) R.string.add_more_item else R.string.ok_got_it),
                        color = CircleTheme.colors.black,
                        style = CircleTheme.typography.bodyLargeBold.copy(fontSize = 16.sp,lineHeight = 20.sp),
                        textAlign = TextAlign.Center
                    )
                }

            }
        },
        scrimColor = scrimColor,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetState = bottomSheetState
    ) {

    }
}

/**
 * Draws one explanation row: an icon, a bold title and details text, followed by a divider. A null
 * attributes value still produces a full row, with the ic_free icon and empty title and details,
 * so the row always takes up space.
 */
@Composable
fun DeliveryFeeCard(attributes:FreeDeliveryModel.DeliveryAttributes?){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.padding(
            start = CircleTheme.spacings.space8x,
            top = CircleTheme.spacings.space8x,
            end = CircleTheme.spacings.space8x
        ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // FillBounds stretches the drawable to the square size whatever its own aspect ratio.
            // Aligning it to the top keeps it level with the title when the details wrap onto
            // several lines.
            Image(
                painter = painterResource(attributes?.icon ?: R.drawable.ic_free),
                contentDescription = "Sample Image",
                modifier = Modifier
                    .size(CircleTheme.spacings.space12x)
                    .align(Alignment.Top),
                contentScale = ContentScale.FillBounds, // Adjust the scale of the image
            )
            Column(
                modifier = Modifier.padding(start = CircleTheme.spacings.space6x),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = attributes?.title ?: "",
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyLgBold,
                    textAlign = TextAlign.Start,
                )
                Text(
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space4x)
                        .wrapContentWidth(),
                    text = attributes?.details ?: "",
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Start,
                )
            }
        }
        // Each card ends with its own divider, so with the two calls above, a line also follows
        // the last row.
        Divider(
            modifier = Modifier.padding(
                top = CircleTheme.spacings.space8x
            ),
            color = CircleTheme.colors.greyBorder,
            thickness = 1.dp
        )
    }
}
