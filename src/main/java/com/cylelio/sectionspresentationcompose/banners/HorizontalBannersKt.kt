/*
 * Picks one of two banner layouts from the section's item size and passes the section props on to
 * the chosen layout's own Props.
 */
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
    // Only an exact string match with the XLARGE size picks the swappable layout. On that path the
    // title, rowsCount and vertical are not passed on.
    if (props.itemSize == CircleConstants.SectionCellSize.XLARGE.size) {
        SwappableBanners(
            modifier = modifier,
            props = SwappableBanners.Props(
                parentId = props.sectionParentId,
                banners = props.banners,
                heightSize = props.itemHeight
            ),
            onBannerClick = onBannerClick
            )
    } else {
        // A null sectionTitle becomes an empty string here, and the vertical flag is passed as
        // isWithTitle.
        HorizontalNormalBanners(
            modifier = modifier,
            props = HorizontalNormalBanners.Props(
                title = props.sectionTitle ?: "",
                parentId = props.sectionParentId,
                banners = props.banners,
                rows = props.rowsCount,
                size = props.itemSize,
                heightSize = props.itemHeight,
                isWithTitle = props.vertical,
            ),
            onBannerClick = onBannerClick
        )
    }
}
