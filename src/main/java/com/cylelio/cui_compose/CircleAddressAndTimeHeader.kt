/*
 * Draws a fixed-height, tappable header row with a delivery address on the left and an estimated
 * delivery time on the right, both fed from one Params value. Tapping anywhere in the row calls
 * params.onClick. When params.isEmpty is true, both halves swap their text for grey placeholder
 * bars. Otherwise the address lines fall back from addressName to areaName and from addressInfo to
 * googleAddress. The time is formatted in minutes or as an hour range, and it is hidden when it is
 * not positive.
 */
package com.cylelio.cui_compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import kotlin.math.floor

interface CircleAddressAndTimeHeader {

    /**
     * This is the input for the header. The address fields are nullable and each has a fallback at
     * display time. timeInMins defaults to 0, which keeps the time column hidden, while isEmpty
     * has no default and must always be given.
     */
    data class Params(
        val addressName: String?,
        val addressInfo: String?,
        val googleAddress: String?,
        val areaName: String?,
        val timeInMins: Int = 0,
        val onClick: () -> Unit,
        val isEmpty: Boolean,
    )
}

@Composable
private fun CircleAddressAndTimeHeaderPreview() {
    CircleTheme {
    }
}

/**
 * This is the public entry point, and the whole 50dp row is the click target, including both the
 * address and the time areas.
 */
@Composable
fun CircleAddressAndTimeHeader(
    modifier: Modifier = Modifier,
    params: CircleAddressAndTimeHeader.Params
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable {
                params.onClick()
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) overrides the fillMaxWidth before it. The Row measures the spacer and the
        // time column first at their natural widths, then gives the address whatever width
        // remains, so a long address line is ellipsized rather than pushing the time off screen.
        AddressInfo(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            params = params
        )
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
        EstimatedDeliveryTime(
            modifier = Modifier,
            params = params,
        )
    }
}

/**
 * This is the left half of the header: either a change-location prompt over one placeholder bar,
 * or the address name over a line of address details.
 */
@Composable
private fun AddressInfo(
    modifier: Modifier = Modifier,
    params: CircleAddressAndTimeHeader.Params
) {
    // EstimatedDeliveryTime branches on the same params.isEmpty check, so the address and time
    // placeholders always appear together.
    if (params.isEmpty) {
        Column(
            modifier = modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // The prompt row shows the change_location string followed by a 15dp black arrowdown
            // icon, matching the name row in the filled branch.
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.change_location),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    style = CircleTheme.newTypography.headingSm,
                    color = CircleTheme.colors.black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                // The drawable resource id is passed to Coil's rememberAsyncImagePainter, which
                // loads it as the icon's painter.
                Icon(
                    painter = rememberAsyncImagePainter(R.drawable.arrowdown),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    tint = CircleTheme.colors.black
                )
            }
            // The bar below applies padding(end = 100dp) before its background, so the grey bar
            // stops 100dp short of the column's right edge.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))
            // Placeholder bar shown while the address is not available
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .padding(end = 100.dp)
                    .background(color = CircleTheme.colors.greyBorder, shape = CircleTheme.shapes.circle),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {}
        }
    } else {
        Column(
            modifier = modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The text falls back from addressName to areaName, then to an empty string. For
                // example, a null addressName with areaName "Downtown" shows "Downtown". Only null
                // triggers the fallback, so an empty addressName shows as empty.
                Text(
                    text = params.addressName ?: params.areaName ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    style = CircleTheme.newTypography.headingSm,
                    color = CircleTheme.colors.black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                Icon(
                    painter = rememberAsyncImagePainter(R.drawable.arrowdown),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    tint = CircleTheme.colors.black
                )
            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
            // The second line follows the same fallback rule: addressInfo, then googleAddress,
            // then empty. It stays on one line and is ellipsized when too long.
            Text(
                text = params.addressInfo ?: params.googleAddress ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                style = CircleTheme.newTypography.bodyMdRegular,
                color = CircleTheme.colors.black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * This is the right half of the header. While isEmpty is true it shows two placeholder bars of
 * 50dp and 76dp aligned to the end; otherwise it shows a delivering_in label over an icon and the
 * formatted time.
 */
@Composable
private fun EstimatedDeliveryTime(
    modifier: Modifier = Modifier,
    params: CircleAddressAndTimeHeader.Params
) {
    if (params.isEmpty) {
        // Placeholder bars shown while the delivery time is not available
        Column(
            modifier = modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                modifier = Modifier
                    .width(50.dp)
                    .height(16.dp)
                    .background(color = CircleTheme.colors.greyBorder, shape = CircleTheme.shapes.circle),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {}
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))
            Row(
                modifier = Modifier
                    .width(76.dp)
                    .height(16.dp)
                    .background(color = CircleTheme.colors.greyBorder, shape = CircleTheme.shapes.circle),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {}
        }
    } else {
        // The Context is read here because stringResource is composable and cannot be called
        // inside the non-composable remember and buildAnnotatedString lambdas below.
        val context = LocalContext.current

        // Above an hour the time is shown as an hour range, otherwise in minutes
        val timeInMinsText = remember(params.timeInMins) {
            buildAnnotatedString {
                // The check is strictly greater than 60, so exactly 60 shows as "60" with the
                // minutes string. For example, 150 gives floor(2.5) = 2 and the text "2-3" plus
                // the R.string.hrs text. 120 also gives "2-3", so whole hours still show as a
                // range up to the next hour.
                if (params.timeInMins > 60) {
                    val hours = floor(params.timeInMins / 60.0).toInt()
                    append("$hours-${hours + 1}")
                    append(" ")
                    append(context.getString(R.string.hrs))
                } else {
                    // This branch covers 1 to 60 minutes. It also formats zero or negative values,
                    // but these are never shown because the column below is hidden for them.
                    append(params.timeInMins.toString())
                    append(" ")
                    append(context.getString(R.string.verticals_min))
                }
            }
        }

        // For zero or negative minutes the time column is hidden rather than shown as "0 min". The
        // grey placeholders appear only when params.isEmpty, not for a non-positive time.
        AnimatedVisibility(visible = params.timeInMins > 0) {
            // The caller's modifier goes on this inner column, so it takes effect only while the
            // time is visible.
            Column(
                modifier = modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.delivering_in),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    color = CircleTheme.colors.black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Color.Unspecified leaves the thunder drawable untinted, so it is drawn in
                    // its own colors.
                    Icon(
                        painter = rememberAsyncImagePainter(R.drawable.thunder_icon),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                    // This shows the remembered annotated string, which is rebuilt only when
                    // timeInMins changes.
                    Text(
                        text = timeInMinsText,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = CircleTheme.colors.black,
                        overflow = TextOverflow.Ellipsis,
                        style = CircleTheme.newTypography.headingSm,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
