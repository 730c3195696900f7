/*
 * Draws one cell of a banner lazy grid: the extension invoke, called from a LazyGridItemScope with
 * the cell's index, looks the banner up in items and shows it as a SmallBanner of height
 * cellHeight. A click reports CATEGORY banners to onBannerClick and then, for every banner, opens
 * its target through BannersNavigator with props.parentId and the held Context.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants

internal class BannerGridItem(
    private val items: List<BannerModel?>,
    private val props: HorizontalNormalBanners.Props,
    private val cellHeight: Dp,
    private val onBannerClick: (BannerModel, Boolean) -> Unit,
    private val context: Context,
) {

    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // True only for indexes below props.rows, which get the theme's space8x start padding
        // instead of 8.dp: with rows = 2, indexes 0 and 1 give 0, index 2 gives 1.
        val isFirstRow = (index / props.rows) == 0
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null entry leaves an empty Column, so the slot keeps its place but shows nothing
            // and takes no clicks.
            if (item != null) {
                SmallBanner(
                    modifier = Modifier
                        .padding(
                            start = if (isFirstRow) {
                                CircleTheme.spacings.space8x
                            } else {
                                8.dp
                            },
                        )
                        .height(cellHeight)
                        .clickable {
                            // Only CATEGORY targets call onBannerClick, passing false; the
                            // navigation below runs for every target type.
                            if (item.targetEntityType == CircleConstants.TargetPageType.CATEGORY) {
                                onBannerClick.invoke(item, false)
                            }
                            BannersNavigator.open(
                                targetEntityType = item.targetEntityType,
                                targetId = item.targetEntityId,
                                targetParentId = props.parentId,
                                context = context,
                            )
                        },
                    model = item,
                )
            }
        }
    }
}
