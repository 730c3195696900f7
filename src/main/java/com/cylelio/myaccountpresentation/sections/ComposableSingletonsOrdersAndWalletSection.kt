/*
 * Supplies one row-scoped composable lambda that draws the orders entry: an icon beside a column
 * holding a heading and a smaller description, both in the theme's black. The outer Row fills the
 * available width, adds vertical padding and centers its children both ways. The icon alone is
 * pinned to the top so it lines up with the heading rather than the middle of the two text lines.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Stored once as a val on a singleton object, so all readers share the same lambda instance.
 */
object ComposableSingletonsOrdersAndWalletSectionKt {
    // Button content for the "my orders" entry: icon plus title and subtitle
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical =
        CircleTheme.spacings.space8x), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified turns tinting off, so the drawable keeps its own colors. The fixed
            // 32 by 24 dp box sizes the icon whatever the drawable's intrinsic size.
            Icon(painter = painterResource(id = R.drawable.orders),
                contentDescription = "", modifier = Modifier.padding(start =
                CircleTheme.spacings.space6x).align(Alignment.Top).width(32.dp).height(24.dp),
                tint = Color.Unspecified)
            Spacer(modifier = Modifier.width(width = CircleTheme.spacings.space4x))
            // The column stacks the heading over the description, start-aligned, to the right of
            // the icon and gap.
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The heading's line height is forced to 20.sp over the style default, keeping the
                // vertical rhythm against the 16.sp description predictable.
                Text(text = stringResource(id = R.string.my_orders), modifier =
                Modifier.wrapContentHeight().fillMaxWidth(), color =
                CircleTheme.colors.black, textAlign = TextAlign.Start, style =
                CircleTheme.newTypography.headingSm.copy(lineHeight = 20.sp))
                Spacer(modifier = Modifier.height(height =
                    CircleTheme.spacings.space2x))
                // The description uses the smaller regular style with its own 16.sp line height.
                Text(text = stringResource(id = R.string.manage_orders), modifier =
                Modifier.fillMaxWidth().fillMaxWidth(), color = CircleTheme.colors.black, textAlign =
                TextAlign.Start, style = CircleTheme.newTypography.bodySmRegular
                    .copy(lineHeight = 16.sp))
            }
        }
    }
}
