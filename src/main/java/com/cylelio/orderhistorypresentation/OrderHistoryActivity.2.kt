package com.cylelio.orderhistorypresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
private fun BasicHeaderWithChat(
    modifier: Modifier = Modifier,
    title: String,
    chat: () -> Unit,
    onBack: () -> Unit,
) {
    // Padding comes before background, so the vertical gap stays outside the white fill. The title
    // is centred while the icon aligns itself to the start edge.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(vertical = CircleTheme.spacings.space9x)
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Image(
            painter = painterResource(R.drawable.ic_new_back_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space10x)
                .clickable {
                    onBack()
                }
                .size(24.dp)
                .align(Alignment.CenterStart),
            colorFilter = ColorFilter.tint(CircleTheme.colors.black)
        )

        // The empty check keeps title[0] from throwing on an empty string. Only the first
        // character is uppercased: "past orders" becomes "Past orders".
        val titleFormatted = if (title.isNotEmpty()) {
            title[0].uppercaseChar() + title.substring(1)
        } else {
            title
        }

        Text(
            text = titleFormatted,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(horizontal = CircleTheme.spacings.space8x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingMd
        )
    }
}
