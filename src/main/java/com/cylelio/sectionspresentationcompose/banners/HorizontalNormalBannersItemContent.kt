/*
 * Draws one cell of a horizontally scrolling banner grid. It picks the banner composable from
 * props.size and gives that banner leading padding, a fixed height and a click handler. The grid
 * calls invoke on its LazyGridItemScope with each item index. The class holds the props, the
 * transposed banner list, the cell height, the click callback and the context, and every cell
 * shares them. XSMALL, untitled MEDIUM and LARGE cells click through SelectAndOpenBanner, SMALL
 * cells through CategoryAwareOpenBanner, and titled MEDIUM cells through OpenBanner, which is not
 * given onBannerClick.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants.SectionCellSize

internal class HorizontalNormalBannersItemContent(
    private val props: HorizontalNormalBanners.Props,
    private val transposeList: List<BannerModel>,
    private val cellHeight: Dp,
    private val onBannerClick: (bannerModel: BannerModel, hasChild: Boolean) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Integer division by props.rows makes this true only for the first props.rows indices:
        // with rows = 2, indices 0 and 1 give 0 and index 2 gives 1. props.rows must not be zero,
        // or the division throws.
        val isFirstRow = (index / props.rows) == 0
        // The index goes straight into the list, so it must lie within transposeList's bounds.
        val item = transposeList[index]
        // Only the very first cell gets the space8x lead-in; every later cell starts flush.
        val firstTopStartAndBottomStartPadding =
            if (index == 0) CircleTheme.spacings.space8x else 0.dp
        // A size that matches none of these branches emits nothing for the cell.
        when (props.size) {
            SectionCellSize.XSMALL.size -> {
                XSmallBanner(
                    modifier = Modifier
                        .padding(start = firstTopStartAndBottomStartPadding)
                        .height(cellHeight)
                        .clickable(
                            onClick = SelectAndOpenBanner(onBannerClick, item, props, context)
                        ),
                    model = item
                )
            }

            // Unlike the other sizes, SMALL pads every cell: the first props.rows indices get
            // space8x and all later ones get 6.dp.
            SectionCellSize.SMALL.size -> {
                SmallBanner(
                    modifier = Modifier
                        .padding(
                            start = if (isFirstRow) CircleTheme.spacings.space8x else 6.dp,
                        )
                        .height(cellHeight)
                        .clickable(
                            onClick = CategoryAwareOpenBanner(item, onBannerClick, props, context)
                        ),
                    model = item,
                )
            }

            SectionCellSize.MEDIUM.size -> {
                if (!props.isWithTitle) {
                    MediumBanner(
                        modifier = Modifier
                            .padding(start = firstTopStartAndBottomStartPadding)
                            .height(cellHeight)
                            .clickable(
                                onClick = SelectAndOpenBanner(onBannerClick, item, props, context)
                            ),
                        model = item
                    )
                } else MediumBannerWithTitle(
                    modifier = Modifier
                        .padding(start = firstTopStartAndBottomStartPadding)
                        .height(cellHeight)
                        .clickable(
                            onClick = OpenBanner(item, props, context)
                        ),
                    model = item
                )
            }

            SectionCellSize.LARGE.size -> {
                LargeBanner(
                    modifier = Modifier
                        .padding(start = firstTopStartAndBottomStartPadding)
                        .height(cellHeight)
                        .clickable(
                            onClick = SelectAndOpenBanner(onBannerClick, item, props, context)
                        ),
                    model = item
                )
            }
        }
    }
}
