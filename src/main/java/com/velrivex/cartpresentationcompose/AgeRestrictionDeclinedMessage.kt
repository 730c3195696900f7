package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun AgeRestrictionDeclinedMessage(
    modifier: Modifier,
    context: Context,
    close: () -> Unit
) {

    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                top = 0.dp,
                end = CircleTheme.spacings.space8x,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                CircleTheme.colors.black,
                shape = MaterialTheme.shapes.medium
            )
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space5x
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_error_outline_24),
            contentDescription = "error",
            modifier = Modifier.size(
                30.dp
            ),
            tint = CircleTheme.colors.white
        )

        val message = context.getString(R.string.please_remove_age_restricted_item)
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    top = 0.dp,
                    end = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space5x
                ),
            color = CircleTheme.colors.white
        )

        IconButton(onClick = close, modifier = Modifier.size(45.dp)) {
            Icon(
                Icons.Default.Clear,
                contentDescription = "",
                tint = CircleTheme.colors.white
            )
        }
    }
}
