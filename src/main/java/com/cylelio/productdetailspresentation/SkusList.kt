/*
 * Renders a horizontally scrolling row with one button per SKU, showing the SKU name and, when
 * exactly one unit remains, a low-stock note. The caller supplies the list and gets the tapped SKU
 * back through onClick. Nothing is stored here: each button's border color comes from that Sku's
 * selected flag. To move the highlight, the caller must pass a list with updated flags.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.product.Sku

/**
 * The modifier applies only to the outer row, since each button builds its own. An empty list
 * renders an empty row.
 */
@Composable
fun SkusList(
    modifier: Modifier = Modifier,
    skus: List<Sku>,
    onClick: (Sku) -> Unit,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // No key is given, so items are tracked by position. The border width reuses the space1x
        // spacing. The color is primary when the SKU is selected and greyLight otherwise.
        items(skus) { item ->
            Button(
                onClick = { onClick(item) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black
                ),
                modifier = Modifier
                    .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                border = BorderStroke(
                    CircleTheme.spacings.space1x, if (item.selected)
                        CircleTheme.colors.primary else CircleTheme.colors.greyLight
                )
            ) {
                // Fills the button's content width so that the name and the optional note stack
                // centered under each other.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null name shows as empty text, so the button still renders with its
                    // padding. The strike-through applies only when stockQuantity equals 0. A null
                    // quantity is not struck through, because null == 0 is false.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space8x,
                                end = CircleTheme.spacings.space8x
                            ),
                        text = item.name ?: "",
                        style = CircleTheme.typography.bodyCaption,
                        // Out-of-stock SKUs are struck through
                        textDecoration = if (item.stockQuantity == 0) TextDecoration.LineThrough else TextDecoration.None,
                        textAlign = TextAlign.Center,
                        color = CircleTheme.colors.yellowNeon
                    )

                    // Shown only for a quantity of exactly 1. A quantity of 0, 2 or null adds no
                    // note.
                    if (item.stockQuantity == 1) {
                        // The top padding separates the note from the name. The quantity, 1 on
                        // this path, is passed as the format argument of left_of_stock.
                        Text(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space3x)
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .padding(
                                    start = CircleTheme.spacings.space8x,
                                    end = CircleTheme.spacings.space8x
                                ),
                            text = stringResource(
                                R.string.left_of_stock,
                                item.stockQuantity ?: 0
                            ),
                            style = CircleTheme.typography.bodyCaption,
                            textAlign = TextAlign.Center,
                            color = CircleTheme.colors.yellowNeon
                        )
                    }
                }
            }
        }
    }
}
