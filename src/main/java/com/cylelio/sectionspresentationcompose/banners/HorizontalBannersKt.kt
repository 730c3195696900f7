package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants

@Composable
fun HorizontalBanners(
    modifier: Modifier = Modifier,
    props: HorizontalBanners.Props,
    onBannerClick:(BannerModel, isSectionEvent: Boolean) -> Unit,
) {
    // Only the XLARGE size switches to swappable banners, which receive no title, rows or size;
    // every other size, null included, uses the normal layout.
    if (props.size == CircleConstants.SectionCellSize.XLARGE.size) {
        SwappableBanners(
            modifier = modifier,
            props = SwappableBanners.Props(
                parentId = props.parentId,
                banners = props.banners,
                heightSize = props.heightSize
            ),
            onBannerClick = onBannerClick
            )
    } else {
        HorizontalNormalBanners(
            modifier = modifier,
            props = HorizontalNormalBanners.Props(
                title = props.title ?: "",
                parentId = props.parentId,
                banners = props.banners,
                rows = props.rows,
                size = props.size,
                height = props.size,
                isWithTitle = props.isWithTitle,
            ),
            onBannerClick = onBannerClick
        )
    }
}
