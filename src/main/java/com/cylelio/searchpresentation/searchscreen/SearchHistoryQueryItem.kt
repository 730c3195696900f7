/*
 * Draws one recent-search entry as a clickable chip, 40 dp tall, with a rounded border. It can
 * show an optional history icon before the query text. The caller supplies the query and the click
 * handler, and the chip holds no state of its own. A tap hands the chip's query string back to the
 * caller, which decides what to do with it.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun RecentSearchQuery(
    query: String,
    isHistoryIconEnabled: Boolean = true,
    onClick: (String) -> Unit,
) {
    // Width follows the content, so a longer query gives a wider chip. The height stays fixed at
    // 40 dp. Padding comes after clickable in the chain, so the side padding still counts as part
    // of the tappable area.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(40.dp)
            .background(color = CircleTheme.colors.white)
            .border(
                width = 1.dp,
                color = CircleTheme.colors.greyBorder,
                shape = CircleTheme.shapes.circle
            )
            .clickable {
                // The handler gets this chip's own query, so one callback shared by many chips can
                // tell which entry was tapped.
                onClick(query)
            }
            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When this is false, the icon and the spacer after it are both skipped, so the text sits
        // right after the start padding.
        if (isHistoryIconEnabled) {
            Icon(
                painter = painterResource(id = R.drawable.ic_order_history),
                contentDescription = "",
                modifier = Modifier.size(15.dp),
                tint = CircleTheme.colors.black
            )
            // This spacer sits inside the if, so the gap appears only when the icon is shown.
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
        }
        // The text is not limited to a maximum width or a number of lines, so the chip grows to
        // fit the whole query.
        Text(
            text = query,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdBold,
        )
    }
}
