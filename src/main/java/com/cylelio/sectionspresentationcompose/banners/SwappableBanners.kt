/*
 * Shows banners in a horizontal pager that advances on its own and opens a banner's target when
 * tapped. The composable returns early on an empty list and sizes cards from props.heightSize. It
 * starts a fixed-rate timer once in a DisposableEffect, and each tick launches an animated scroll
 * in the composition's coroutine scope. Disposal cancels the timer. Each page is a Card whose
 * image is loaded through Coil with the theme's image loader.
 */
package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.bannerGreyBack
import com.cylelio.models.CircleConstants
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.launch

interface SwappableBanners {
    data class Props(
        val parentId: String?,
        val swipeTime: Long = 3000,
        val banners: List<BannerModel>,
        val heightSize: String?,
    )
}

@Composable
fun SwappableBanners(
    modifier: Modifier = Modifier,
    props: SwappableBanners.Props,
    swipeTime: Long = 3000,
    onBannerClick: (BannerModel, Boolean) -> Unit
) {

    val context = LocalContext.current
    // Returning before the pager state is created means an empty list draws nothing, and the later
    // modulo by props.banners.size never divides by zero.
    if (props.banners.isEmpty()) return

    // The page count is read from props.banners.size whenever the pager asks for it.
    val state = rememberPagerState(initialPage = 0) {
        props.banners.size
    }
    val coroutineScope = rememberCoroutineScope()

    // MEDIUM gives 90.dp; any other value, null included, gives 150.dp.
    val height = if (props.heightSize == CircleConstants.SectionCellSize.MEDIUM.size) 90.dp else 150.dp

    // Keyed on Unit, the effect runs once while the composable stays in composition. The timer
    // keeps the period, props and scope from the composition that started it, so later changes to
    // swipeTime or props do not restart it.
    DisposableEffect(Unit) {
        // Advances to the next banner every swipeTime ms (the props' one while the parameter keeps its
        // default), wrapping around to the first one
        var swipeTimer: Timer? = fixedRateTimer(period = if (swipeTime == 3000L) props.swipeTime else swipeTime) {
            // The timer fires on its own background thread, so the scroll is handed to the
            // composition's coroutine scope; with 4 banners and page 3 current, the target is (3 +
            // 1) % 4 = 0.
            coroutineScope.launch {
                state.animateScrollToPage(
                    page = (state.currentPage + 1) % props.banners.size,
                    animationSpec = tween(1000)

                )
            }
        }

        // Cancelling on dispose stops the timer from launching scrolls after the pager leaves the
        // composition.
        onDispose {
            swipeTimer?.cancel()
            swipeTimer = null
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart

    ) {

        // The leading space8x padding applies only while the first page is current and drops to
        // 0.dp once the pager moves on.
        val startPade = if (state.currentPage == 0) {
            CircleTheme.spacings.space8x
        } else {
            0.dp
        }

        HorizontalPager(
            state = state,
            modifier = Modifier
                .padding(start = startPade)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(
                horizontal = 0.dp
            ),
            pageSpacing = 10.dp
        ) { page ->

            val bannerData = props.banners[page]
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .height(height)
                    .clickable {
                        // Every tap reports the banner with true before navigating to its target
                        // type and id under props.parentId.
                        onBannerClick(bannerData, true)
                        BannersNavigator.open(
                            bannerData.targetEntityType,
                            bannerData.targetEntityId,
                            props.parentId,
                            context = context
                        )
                    }
                ,
                shape = CircleTheme.shapes.medium,
                backgroundColor = bannerGreyBack,
                elevation = 0.dp
            ) {
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(bannerData.asset?.url)
                    .crossfade(true)
                    .build()
                val painter = rememberAsyncImagePainter(
                    imageRequest, imageLoader = CircleTheme.imageLoader,
                    contentScale = ContentScale.Crop
                )
                // A null content description leaves the image undescribed for accessibility
                // services.
                Image(
                    painter,
                    null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

            }
        }

    }

}
