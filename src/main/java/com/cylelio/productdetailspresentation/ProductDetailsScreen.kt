/*
 * Builds the product details screen in Jetpack Compose from the view model's state. The top-level
 * composable collects the view state and derives the image URL list from it. It then shows either
 * a loader or a three-column lazy grid with an image pager, product info, SKU chips, a coupon,
 * similar products and a bottom quantity bar. Cart state comes from the shared CartCache, so the
 * bar reflects quantities already in the cart. Messages and errors flow one way: the view model
 * sets flags or messages, and the screen shows them and reports back through resetOpenLoginPage
 * and markMessageAsRead.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.cart.CartCache
import com.cylelio.cart.CartProduct
import com.cylelio.cart.CartSku
import com.cylelio.composetheme.theme.circletheme.LocalTypography
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.PageIndicator
import com.cylelio.cui_compose.ProductPriceViewType
import com.cylelio.models.ProductAttributes
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.productdetailspresentation.ProductDetailsVM.ViewState
import kotlinx.coroutines.launch

/**
 * Root screen; the loader replaces only the grid, while the message snackbar and the guarantee
 * sheet are composed in every state.
 */
@Composable
fun ProductDetailsScreen(modifier: Modifier, viewModel: ProductDetailsVM) {
    val viewState by viewModel.viewState.collectAsState()
    // Remember is keyed on the product, so the list is rebuilt only when a new product arrives.
    // Images come in order: the primary asset first, then each SKU's assets. For example, a
    // primary asset with a URL, a SKU with assets [a, blank] and a SKU with null assets give
    // [primary, a]; duplicate URLs are kept.
    val images by remember(viewState.product) {
        derivedStateOf {
            val images = mutableListOf<Asset>()
            viewState.product?.primaryAsset?.let { images.add(it) }
            viewState.product?.skuList?.forEach {
                val asset = it.assets
                if (asset != null) {
                    images.addAll(asset)
                }
            }
            // Assets with a null or blank URL are dropped here, so every entry the pager loads is
            // a non-blank string.
            images.filter { it.url.isNullOrBlank().not() }.map { it.url.orEmpty() }
        }
    }
    // Page count is a lambda that reads the derived list, so the pager follows changes to the
    // image count without being recreated.
    val pagerState = rememberPagerState(pageCount = {
        images.size
    })

    val context = LocalContext.current
    // Host for view-model messages only; Content creates its own host for the coupon-copied
    // confirmation, so the two snackbars are styled and queued separately.
    val errorHostState = remember { SnackbarHostState() }
    val dismiss = stringResource(com.cylelio.cui.R.string.dismiss)

    // Starts hidden and is shared with Guarantee, which owns showing it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val scope = rememberCoroutineScope()
    val listState = rememberLazyGridState()
    // Paging data is collected here, and Content reads only the items loaded so far through the
    // snapshot list.
    val items: LazyPagingItems<ProductModel> =
        viewModel.similarProducts.collectAsLazyPagingItems()

    // Keyed on the flag, so the effect reruns only when openLoginPage changes value. The flag is
    // reset before the verification activity starts, and the effect does nothing when it is false.
    LaunchedEffect(viewState.openLoginPage) {
        if (viewState.openLoginPage) {
            viewModel.resetOpenLoginPage()
            context.startActivity(
                NavigationActions.getStartIntentForVerification(
                    context, ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
                )
            )
        }
    }

    // The column wraps its content height; the Box inside Content fills the size it is given.
    Column(modifier.fillMaxWidth().wrapContentHeight()) {
        if (viewState.loading) {
            CuiLoader()
        } else {
            Content(
                listState,
                pagerState,
                images,
                viewState,
                viewModel,
                viewState.selectedSku,
                context,
                items,
                sheetState
            )
        }
    }
    // Composed after the column so the snackbar box draws above the content.
    UserMessages(viewState, errorHostState, dismiss, viewModel)
    Guarantee(bottomSheetState = sheetState, scope = scope)
}

/**
 * Lays out the scrolling grid and overlays the quantity bar, the confirmation snackbar and the
 * no-network sheet in one Box. Later children draw on top of earlier ones.
 */
@Composable
private fun Content(
    listState: LazyGridState,
    pagerState: PagerState,
    images: List<String>,
    viewState: ViewState,
    vm: ProductDetailsVM,
    sku: Sku?,
    context: Context,
    items: LazyPagingItems<ProductModel>,
    sheetState: ModalBottomSheetState
) {
    // Collecting the cart count makes every cart change recompose this screen and invalidate the
    // keyed remembers below.
    val cartItems by CartCache.cartCount.collectAsState()
    // Looks up the cart entry by the first SKU's id, or by the product id when there are no SKUs.
    // The result is null when neither id exists or CartCache has no match.
    val cartData: CartProduct? by remember(cartItems) {
        derivedStateOf {
            val skuId =
                viewState.product?.skuList?.firstOrNull()?.id ?: viewState.product?.id
            if (skuId != null) CartCache.find(skuId) else null
        }
    }
    // Picks the selected SKU's line from that cart entry's SKU map. The result is recomputed when
    // the cart count or the selected SKU id changes; a null result means the selected SKU is not
    // in the cart.
    val selectedCartSku: CartSku? by remember(cartItems, sku?.id) {
        derivedStateOf {
            cartData?.skus?.get(sku?.id)
        }
    }
    val scope = rememberCoroutineScope()
    val text = stringResource(com.cylelio.cui.R.string.copied_message)
    // A separate snackbar host from the screen-level one; CouponInfo posts the copied message to
    // it, and the tick-styled snackbar below shows it.
    val errorHostState = remember { SnackbarHostState() }
    // Hidden by default; QtyAddItem's network-error callback opens it and BsNoInternet's close
    // callback hides it.
    val sheetStateNoNetwork = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Every item spans all three columns except those SimilarProducts may add. The 110dp
        // bottom content padding leaves room to scroll the last rows above the bottom-aligned
        // quantity bar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFEFEFE)),
            state = listState,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 110.dp),
            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
        ) {
            // The pager item is added even before the product loads, so with no images it shows an
            // empty pager and indicator.
            item(span = { GridItemSpan(maxLineSpan) }) {
                ImagePagerWithAttributes(pagerState = pagerState, images = images, viewState = viewState)
            }
            // Product info and SKU chips need a product; tapping a chip passes the SKU to
            // vm.selectSku, which changes viewState.selectedSku.
            if (viewState.product != null) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ProductInfo(viewState)
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    SkusList(skus = viewState.skus, onClick = vm::selectSku)
                }
            }
            // The coupon row appears only when the product carries a coupon badge, the same test
            // used for the COUPON price type below.
            if (viewState.product?.badgeCoupon?.badge != null) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CouponInfo(viewState, scope, context, errorHostState, text)
                }
            }
            // Divider, gap and title items reuse shared composable content instead of creating new
            // lambdas on each recomposition.
            item(
                span = { GridItemSpan(maxLineSpan) },
                content = ComposableSingletonsProductDetailsScreenKt.dividerItem
            )
            item(
                span = { GridItemSpan(maxLineSpan) },
                content = ComposableSingletonsProductDetailsScreenKt.gapItem
            )
            // The first SKU's id identifies the current product among the similar items. When it
            // is null, nothing is filtered out.
            val skuID = viewState.skus.firstOrNull()?.id
            //filter out the main product
            val similarProducts = items
                .itemSnapshotList
                .items
                .distinctBy { it.id }
                .filter { skuID == null || it.defaultSku?.id != skuID }
            // The related-items title is shown only when at least one similar product remains
            // after filtering, while the SimilarProducts item below is always added.
            if (similarProducts.isNotEmpty()) {
                item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = ComposableSingletonsProductDetailsScreenKt.relatedItemsTitle
                )
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                SimilarProducts(
                    similarProducts, viewState, context, vm, scope, sheetStateNoNetwork
                )
            }
        }
        // Stock decides first, then discount, then coupon. For example, a product in stock with a
        // non-blank discount badge and a coupon badge is DISCOUNTED. Any product with
        // stockAvailable false or null is OUT_OF_STOCK.
        val productPriceViewType = if (viewState.product?.stockAvailable == true) {
            if (viewState.product?.discountBadge.isNullOrBlank().not())
                ProductPriceViewType.DISCOUNTED
            else if (viewState.product?.badgeCoupon?.badge != null)
                ProductPriceViewType.COUPON
            else
                ProductPriceViewType.DEFAULT
        } else {
            ProductPriceViewType.OUT_OF_STOCK
        }
        // The bar starts from the cart quantity, or 0 when the SKU is not in the cart. The maximum
        // is the SKU's stock, or 20 when the SKU or its stockQuantity is null. The price always
        // comes from the product's default SKU rather than the selected one.
        QtyAddItem(
            modifier = Modifier.align(Alignment.BottomCenter),
            initQty = selectedCartSku?.qty ?: 0,
            maxQty = sku?.stockQuantity ?: 20,
            price = viewState.product?.defaultSku?.price.orZero(),
            inCart = selectedCartSku != null,
            loading = viewState.addingToCartLoading,
            sku = viewState.selectedSku,
            discountBadge = viewState.product?.discountBadge,
            currency = viewState.currency,
            priceViewType = productPriceViewType,
            isStockAvailable = viewState.product?.stockAvailable ?: false,
            isBadgeCoupon = viewState.product?.badgeCoupon?.badge != null,
            showNetworkError = {
                scope.launch {
                    // show() suspends while the sheet animates, so it runs in the remembered
                    // coroutine scope rather than in the callback.
                    sheetStateNoNetwork.show()
                }
            },
            updateItem = { qty ->
                if (selectedCartSku != null) {
                    // An existing cart line is updated by its order line id; selectedCartSku is a
                    // delegated property, so the !! rereads it after the null check.
                    vm.updateItem(
                        orderLineId = selectedCartSku!!.orderLineId,
                        qty = qty,
                        skuId = sku?.id.orEmpty(),
                        quickAdd = false
                    )
                } else {
                    // With no matching cart line, the quantity is sent as a new cart add.
                    vm.addItemToCart(
                        sku = sku ?: Sku(id = ""),
                        qty = qty,
                        quickAdd = false
                    )
                }
            }
        )

        // This full-size box only positions the confirmation snackbar above the quantity bar,
        // using space15x of bottom padding.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircleSnackBar(
                errorHostState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = CircleTheme.spacings.space15x),
                CircleTheme.colors.white,
                {
                    errorHostState.currentSnackbarData?.dismiss()
                },
                com.cylelio.cui.R.drawable.tick_green,
                CircleTheme.colors.black
            )
        }
        // The no-network sheet is the last child, so it draws over the grid, the bar and the
        // snackbar.
        Box(modifier = Modifier.fillMaxSize()) {
            BsNoInternet(bottomSheetState = sheetStateNoNetwork) {
                scope.launch {
                    sheetStateNoNetwork.hide()
                }
            }
        }
    }
}

/**
 * Stacks the image pager, the attribute strip and the age badge in one Box. The attribute strip
 * and the badge overlay the top of the pager instead of pushing it down.
 */
@Composable
internal fun ImagePagerWithAttributes(
    modifier: Modifier = Modifier, pagerState: PagerState, images: List<String>,
    viewState: ViewState,
) {
    Box(modifier.wrapContentHeight()) {
        ProductImagesPager(pagerState, images)
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The attribute strip is shown only for a loaded product with a non-empty attribute
            // list; the !! calls rely on these checks.
            if (
                viewState.product != null
                && viewState.product!!.productAttributesValues != null
                && viewState.product!!.productAttributesValues!!.isNotEmpty()
            ) {
                ProductAttributes(
                    Modifier.padding(top = CircleTheme.spacings.space12x),
                    viewState.product!!.productAttributesValues!!
                )
            }
            Spacer(Modifier.height(CircleTheme.spacings.space5x))
        }
        // The badge is shown only when ageRestricted is true, so null counts as not restricted.
        if (viewState.product?.ageRestricted == true) {
            AgeRestricted(
                Modifier
                    .padding(
                        top = CircleTheme.spacings.space14x,
                        end = CircleTheme.spacings.space8x
                    )
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Shows one page per URL, and tapping anywhere in the column, including the indicator, opens the
 * gallery.
 */
@Composable
private fun ProductImagesPager(pagerState: PagerState, images: List<String>) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // The whole pager area is one click target. The gallery receives every image and
                // starts at the page on screen.
                context.startActivity(
                    NavigationActions.getStartIntentForGallery(
                        context, images.filterNotNull(), pagerState.currentPage
                    )
                )
            }
    ) {
        // Each page builds its own Coil request with crossfade through the theme's image loader.
        // The page index always lies within images, because the page count comes from the same
        // list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.background(CircleTheme.colors.tintsBeige)
        ) { page ->
            Image(
                painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(images[page])
                    .crossfade(true)
                    .build(),
                imageLoader = CircleTheme.imageLoader
            ),
            null,
            modifier = Modifier
                .padding(bottom = CircleTheme.spacings.space12x)
                .fillMaxWidth()
                .height(220.dp),
                contentScale = ContentScale.Inside
            )
        }
        // The indicator reads currentPage, so it recomposes as the pager settles on a new page.
        PageIndicator(
            Modifier,
            pageSize = images.size,
            currentPage = pagerState.currentPage,
            CircleTheme.colors.primary,
            CircleTheme.colors.greyLight
        )
    }
}

/**
 * Shows view-model messages in a red snackbar at the bottom of the screen and reports each one as
 * read once it is gone.
 */
@Composable
private fun UserMessages(
    viewModel: ViewState,
    errorHostState: SnackbarHostState,
    dismiss: String,
    vm: ProductDetailsVM
) {
    // A blank message composes no effect, so clearing the message stops any further snackbar.
    if (viewModel.message.isNotBlank()) {
        // showSnackbar suspends until the snackbar is dismissed or times out. markMessageAsRead
        // therefore runs only after that, and the same text will not show twice while the key is
        // unchanged.
        LaunchedEffect(viewModel.message) {
            errorHostState.showSnackbar(
                viewModel.message,
                dismiss
            )
            vm.markMessageAsRead()
        }
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Remembered per host, so CircleSnackBar gets the same lambda instance across
        // recompositions.
        val sneckbarDismissAction = remember<() -> Unit>(errorHostState) {
            {
                errorHostState.currentSnackbarData?.dismiss()
            }
        }
        CircleSnackBar(
            errorHostState, Modifier
                .align(Alignment.BottomCenter), CircleTheme.colors.secondaryRed,
            sneckbarDismissAction
        )
    }
}

/**
 * Renders attributes as one pill-shaped strip of single-line texts, with thin white bars between
 * them.
 */
@Composable
fun ProductAttributes(
    modifier: Modifier = Modifier,
    productAttributes: List<ProductAttributes> = listOf()
) {
    val typography = LocalTypography.current
    // Rebuilt only when the attribute list changes. Each entry shows its value at 16sp, plus a
    // space and the attribute name at 14sp when that name is non-empty. For example, value 500 and
    // name g give "500 g".
    val annotatedStringList = remember(productAttributes) {
        productAttributes.map { productAttribute ->
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontSize = 16.sp,
                        fontFamily = typography.bodyCaption.fontFamily
                    )
                ) {
                    append(productAttribute.value.toString())
                }
                // When the name is empty or missing, only the value is shown.
                if (productAttribute.productAttribute?.name.isNullOrEmpty().not()) {
                    withStyle(
                        SpanStyle(
                            fontSize = 14.sp,
                            fontFamily = typography.bodyCaption.fontFamily
                        )
                    ) {
                        append(" ${productAttribute.productAttribute?.name}")
                    }
                }
            }
        }
    }
    // The left corners are square and the right ones are rounded by 30dp, so the strip reads as a
    // tab attached to the left edge.
    Box(
        modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                CircleTheme.colors.coolBlue,
                CircleTheme.shapes.medium.copy(
                    topStart = CornerSize(0.dp),
                    topEnd = CornerSize(30.dp),
                    bottomEnd = CornerSize(30.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(CircleTheme.spacings.space3x)
    ) {
        Row(
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space2x,
                    end = CircleTheme.spacings.space2x
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each text is limited to one line with an ellipsis, so a long value cannot wrap the
            // strip.
            annotatedStringList.forEachIndexed { index, it ->
                Text(
                    it,
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    CircleTheme.colors.white,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Separators go only between entries: three attributes give two bars, and a single
                // attribute gives none.
                if (index < (annotatedStringList.size - 1)) {
                    Spacer(
                        Modifier
                            .padding(
                                start = CircleTheme.spacings.space2x,
                                end = CircleTheme.spacings.space2x
                            )
                            .height(5.dp)
                            .width(1.dp)
                            .background(CircleTheme.colors.white)
                    )
                }
            }
        }
    }
}

/**
 * Same tab shape as the attribute strip, in grey, with the localized out-of-stock text at 16sp.
 */
@Composable
fun OutOfStock(modifier: Modifier) {
    val outOfStock = stringResource(id = com.cylelio.cui.R.string.out_of_stock)
    Text(
        outOfStock,
        modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                CircleTheme.colors.greyNotSelected,
                CircleTheme.shapes.medium.copy(
                    topStart = CornerSize(0.dp),
                    topEnd = CornerSize(30.dp),
                    bottomEnd = CornerSize(30.dp),
                    bottomStart = CornerSize(0.dp)
                )
            )
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space3x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space3x
            ),
        CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.typography.bodyCaption.copy(fontSize = 16.sp)
    )
}
