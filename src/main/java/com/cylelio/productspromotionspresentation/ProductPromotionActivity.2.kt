package com.cylelio.productspromotionspresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.cylelio.cui_compose.CircularBorder

@Composable
private fun PromotionHeader(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onFilter: () -> Unit,
) {

    // Padding comes before background, so the white fill covers only the inner 45dp row and not
    // the outer margin.
    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space14x,
                end = CircleTheme.spacings.space8x,
            )
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .height(45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularBorder {
            Image(
                painter = painterResource(id = R.drawable.ic_new_back_icon),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onBack() }
                    .padding(CircleTheme.spacings.space6x),
                colorFilter = ColorFilter.tint(color = CircleTheme.colors.black)
            )
        }

        // Capitalize the first character of the title
        val displayTitle = if (title.isNotEmpty()) {
            // Only the first character changes and the rest is kept as is: "summer sale" becomes
            // "Summer sale". The empty check stops title[0] from throwing.
            title[0].uppercaseChar() + title.substring(1)
        } else {
            title
        }

        // weight(1f) gives the title whatever width the back button leaves, so a long title is cut
        // with an ellipsis.
        Text(
            text = displayTitle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f)
                .padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x,
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingSm,
        )
    }
}
