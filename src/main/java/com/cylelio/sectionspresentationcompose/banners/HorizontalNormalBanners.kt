/*
 * Renders a section of banners as a horizontally scrolling grid, and supplies the cards that draw
 * single banners. HorizontalNormalBanners maps props.size to a cell size and sets the grid height
 * to that size times props.rows. It then picks one of two layouts: for the small size it splits
 * and interleaves the banners itself, and otherwise it uses transposeForRowWiseLayout. Drawing
 * each index is handed to BannerGridItem or HorizontalNormalBannersItemContent. The other
 * composables each draw one banner card at a fixed width, loading the asset URL through the
 * theme's Coil image loader with a crossfade.
 */
package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.bannerGreyBack
import com.cylelio.composetheme.theme.circletheme.tintsBeige
import com.cylelio.cui.utils.transposeForRowWiseLayout
import com.cylelio.models.CircleConstants

/**
 * Namespace for Props, so callers write HorizontalNormalBanners.Props beside the composable of the
 * same name.
 */
interface HorizontalNormalBanners {
    /**
     * Input for HorizontalNormalBanners. size selects both the cell size and the layout branch,
     * rows sets the grid's row count and multiplies its height, and banners is split across those
     * rows. rows must be at least 1 on the small-size path, which divides by it.
     */
    data class Props(
        val title: String?,
        val parentId: String?,
        val banners: List<BannerModel>,
        val rows: Int = 1,
        val size: String?,
        val heightSize: String?,
        val isWithTitle: Boolean = false
    )
}

/**
 * Shows props.banners in a horizontally scrolling grid with props.rows rows and a total height of
 * cellSize * props.rows.
 */
@Composable
fun HorizontalNormalBanners(
    modifier: Modifier = Modifier,
    props: HorizontalNormalBanners.Props,
    onBannerClick: (BannerModel, Boolean) -> Unit,
) {
    // The grid's content lambda is not composable, so LocalContext must be read here and passed to
    // the item delegates.
    val context = LocalContext.current
    // The same state drives both the grid and the scroll watcher below.
    val gridState = rememberLazyGridState()
    // Becomes true once the grid has been scrolled off its start, which appends a trailing 40 dp
    // spacer cell.
    val showLastItem = remember { mutableStateOf(false) }
    // Keyed on gridState, so the collector starts once for this state. snapshotFlow emits whenever
    // firstVisibleItemIndex changes, and the scroll offset is read at that moment.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.firstVisibleItemIndex }
            .collect { firstVisibleIndex ->
                showLastItem.value = firstVisibleIndex > 0 || gridState.firstVisibleItemScrollOffset > 0
            }
    }
    // Unknown or null size keys fall back to 80 dp, and LARGE and XLARGE share 200 dp.
    val cellSize = when (props.size) {
        CircleConstants.SectionCellSize.XSMALL.size -> 72.dp
        CircleConstants.SectionCellSize.SMALL.size -> 157.dp
        CircleConstants.SectionCellSize.MEDIUM.size -> 130.dp
        CircleConstants.SectionCellSize.LARGE.size -> 200.dp
        CircleConstants.SectionCellSize.XLARGE.size -> 200.dp
        else -> 80.dp
    }
    // Total grid height, for example SMALL with 2 rows gives 157 dp × 2 = 314 dp.
    val cellHeight = cellSize * props.rows
    // The small size builds its own row-major ordering instead of calling
    // transposeForRowWiseLayout.
    if (props.size == CircleConstants.SectionCellSize.SMALL.size) {
        val size = props.banners.size
        // Each row except the last takes itemsInRow + remainder items, capped at the list size,
        // and the last row takes whatever is left. Example: 7 banners in 3 rows give itemsInRow 2
        // and remainder 1, so the rows cover 0..3, 3..6 and 6..7, which is 3, 3 and 1 items. With
        // 2 banners in 3 rows, the first row takes both and the other two are empty.
        val itemsInRow = size / props.rows
        val remainder = size % props.rows
        val rowwiselist = mutableListOf<List<BannerModel>>()
        var start = 0
        repeat(props.rows) { index ->
            val end = if (index == props.rows - 1) {
                props.banners.size // Last row gets the remainders
            } else {
                minOf(start + itemsInRow + remainder, props.banners.size)
            }
            rowwiselist.add(
                props.banners.subList(
                    start,
                    end,
                )
            )
            // start carries the previous end, so the chunks are contiguous and no item is skipped
            // or repeated.
            start = end
        }
        // columns equals props.rows and becomes the grid's row count.
        val columns = rowwiselist.size
        // The longest chunk, which is 3 in the example, or 0 when there are no chunks.
        val maxRows = rowwiselist.maxOfOrNull { it.size } ?: 0
        // Takes one item from each chunk, position by position, and fills gaps with null so every
        // grid row keeps its place. For chunks [a,b,c], [d,e,f] and [g] this yields a, d, g, b, e,
        // null, c, f, null.
        val interleavedBanners = mutableListOf<BannerModel?>()
        for (row in 0 until maxRows) {
            for (col in 0 until columns) {
                val itemList = rowwiselist.getOrNull(col)
                interleavedBanners.add(itemList?.getOrNull(row))
            }
        }
        // LazyHorizontalGrid fills each column from top to bottom. With 3 rows the list above
        // therefore forms the columns (a,d,g), (b,e,null) and (c,f,null), and each grid row reads
        // as one chunk: a b c, d e f, g.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(columns),
            modifier = modifier
                .fillMaxWidth()
                .height(cellHeight),
            state = gridState,
            contentPadding = PaddingValues(end = 8.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            verticalArrangement = Arrangement.Top,
        ) {
            // Built once and shared by all cells. The count includes the null padding slots, 9 in
            // the example, so some indices point at null entries.
            val gridItem = BannerGridItem(interleavedBanners, props, cellSize, onBannerClick, context)
            items(count = interleavedBanners.size) { index ->
                with(gridItem) { invoke(index) }
            }
            // The flag is read inside the content lambda, so a change rebuilds the grid with one
            // extra cell after the banners.
            if (showLastItem.value) {
                item {
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }
    } else {
        // Other sizes use props.rows directly and pass the transposed list to the item delegate.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(props.rows),
            modifier = modifier
                .fillMaxWidth()
                .height(cellHeight),
            state = gridState,
            contentPadding = PaddingValues(end = 8.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            verticalArrangement = Arrangement.Top,
        ) {
            // The item count here is props.banners.size, with no null padding slots as on the
            // small-size path.
            val rowwiselist = transposeForRowWiseLayout(props.banners, props.rows)
            val itemContent =
                HorizontalNormalBannersItemContent(props, rowwiselist, cellSize, onBannerClick, context)
            items(count = props.banners.size) { index ->
                with(itemContent) { invoke(index) }
            }
            if (showLastItem.value) {
                item {
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }
    }
}

/**
 * Card with a fixed 72 dp width and a grey back. The image fits inside with space6x padding, and
 * the height comes from the caller's constraints.
 */
@Composable
internal fun XSmallBanner(
    modifier: Modifier = Modifier,
    model: BannerModel,
) {
    Card(
        modifier = modifier
            .width(72.dp),
        shape = CircleTheme.shapes.medium,
        backgroundColor = bannerGreyBack,
        elevation = 0.dp,
    ) {
        // The painter's contentScale matches the Image's, so the loader sizes the request the same
        // way the image is drawn.
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(model.asset?.url).crossfade(true).build(),
            imageLoader = CircleTheme.imageLoader,
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(CircleTheme.spacings.space6x),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * A 92 dp wide column holding a square 92 dp image card, then the title centred below, then a
 * space11x gap at the bottom of the cell.
 */
@Composable
internal fun SmallBanner(
    modifier: Modifier = Modifier,
    model: BannerModel,
) {
    Column(
        modifier = modifier
            .width(92.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Card(
            modifier = Modifier.size(92.dp),
            shape = CircleTheme.shapes.medium,
            backgroundColor = tintsBeige,
            elevation = 0.dp,
        ) {
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(model.asset?.url).crossfade(true).build(),
                imageLoader = CircleTheme.imageLoader,
                contentScale = ContentScale.Fit
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(92.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
        // A null title renders as empty text, and text past two lines is cut off without an
        // ellipsis.
        Text(
            text = model.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            maxLines = 2,
            style = CircleTheme.newTypography.bodySmBold
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space11x))
    }
}

/**
 * A 105 by 85 dp card whose Box stacks the image and the title. The single-line title therefore
 * overlays the image's bottom edge, inset by space4x.
 */
@Composable
internal fun MediumBanner(
    modifier: Modifier = Modifier,
    model: BannerModel,
) {
    Card(
        modifier = modifier
            .width(105.dp)
            .height(85.dp),
        shape = CircleTheme.shapes.medium,
        backgroundColor = tintsBeige,
        elevation = 0.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(model.asset?.url).crossfade(true).build(),
                imageLoader = CircleTheme.imageLoader,
                contentScale = ContentScale.Fit
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
            Text(
                text = model.title ?: "",
                modifier = Modifier
                    .padding(bottom = CircleTheme.spacings.space4x)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }
    }
}

/**
 * Same 105 dp width as MediumBanner but with no fixed height. The Column places an 85 dp image
 * above the title instead of under it and centres both vertically.
 */
@Composable
internal fun MediumBannerWithTitle(
    modifier: Modifier = Modifier,
    model: BannerModel,
) {
    Card(
        modifier = modifier
            .width(105.dp),
        shape = CircleTheme.shapes.medium,
        backgroundColor = tintsBeige,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(model.asset?.url).crossfade(true).build(),
                imageLoader = CircleTheme.imageLoader,
                contentScale = ContentScale.Fit
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(85.dp),
                contentScale = ContentScale.Fit,

                )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
            Text(
                text = model.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }
    }
}

/**
 * A 160 dp wide grey card whose image fills it, with no title.
 */
@Composable
internal fun LargeBanner(
    modifier: Modifier = Modifier,
    model: BannerModel,
) {
    Card(
        modifier = modifier
            .width(160.dp),
        shape = CircleTheme.shapes.medium,
        backgroundColor = bannerGreyBack,
        elevation = 0.dp,
    ) {
        val context = LocalContext.current
        // Crop is set on both the painter and the Image, so the image covers the whole card and
        // any overflow is cut off.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(model.asset?.url).crossfade(true).build(),
            imageLoader = CircleTheme.imageLoader,
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
