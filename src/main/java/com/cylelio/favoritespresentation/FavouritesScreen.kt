/*
 * Shows the user's favourite products from `FavoritesVM`. The view state is collected once at the
 * top and passed down. It picks one of three things to show: an empty view with a back action, a
 * loader, or a two-column grid of product cards. Each card has three tap targets. The card opens
 * product details, the heart icon calls `vm.unFavorItem`, and the store label opens store details.
 * Both details screens start from an activity launched with the `Context` taken from
 * `LocalContext`.
 */
package com.cylelio.favoritespresentation

import android.content.Context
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.PriceView
import com.cylelio.cui_compose.PriceViewLayout
import com.cylelio.models.followstores.ProductModel

@Composable
fun FavouritesScreen(modifier: Modifier = Modifier, vm: FavoritesVM, onBack: () -> Unit) {
    // `collectAsState` subscribes to the view model's state flow, so every new `ViewState` it
    // emits recomposes this screen and re-runs the branch choice below.
    val viewState by vm.viewState.collectAsState()
    // The grid state is remembered here, not inside `Content`, so it lives in this screen's
    // composition. The scroll position is kept as long as the grid keeps being shown.
    val listState = rememberLazyGridState()
    val context = LocalContext.current
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when {
            // Branch order matters. The empty check excludes loading, so loading=true always shows
            // `CuiLoader`, even if products already exist. With loading=false and an empty list
            // the empty view appears. With loading=false and any products the grid appears.
            viewState.loading.not() && viewState.products.isEmpty() -> {
                EmptyView(onBack)
            }

            viewState.loading -> CuiLoader()
            else -> Content(listState, viewState, vm, context)
        }
    }
}

@Composable
private fun Content(
    listState: LazyGridState,
    viewState: FavoritesVM.ViewState,
    vm: FavoritesVM,
    context: Context,
) {
    // Two fixed columns. The same `space5x` value is used for outer padding and for the gaps
    // between rows and between columns, so edge and inner spacing match.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(top = CircleTheme.spacings.space1x)
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(CircleTheme.spacings.space5x),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
        horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
    ) {
        // Items are built by count and looked up with `getOrNull`. An index with no product
        // renders nothing instead of throwing.
        items(count = viewState.products.size) { index: Int ->
            viewState.products.getOrNull(index)?.let { product ->
                FavoritesItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    model = product,
                    currency = vm.currency,
                    onClick = {
                        context.startActivity(
                            NavigationActions.getStartIntentForProductDetails(
                                context,
                                product.id!!,
                                product.defaultSku?.id,
                            ),
                        )
                    },
                    {
                        // This unnamed trailing lambda fills the `unFav` parameter by position.
                        // The heart icon calls it, and it passes the product id to the view model
                        // for removal.
                        vm.unFavorItem(product.id!!)
                    },
                    onStoreClicked = {
                        context.startActivity(
                            NavigationActions.getStartIntentForStoreDetails(
                                context,
                                product.store!!.id!!,
                            ),
                        )
                    },
                )
            }
        }
    }
}

@Composable
private fun EmptyView(onBack: () -> Unit) {
    // Both strings are read through `stringResource` in composable scope, then handed to the
    // `Props` object as plain values.
    val title = stringResource(R.string.no_favs)
    val buttonText = stringResource(R.string.go_back)
    // The icon is supplied as a lambda that returns the painter, while the action button simply
    // calls the caller's `onBack`.
    com.cylelio.cui_compose.CircleEmptyView(
        modifier = Modifier,
        props = CircleEmptyView.Props(
            icon = {
                painterResource(R.drawable.ic_no_results_found)
            },
            title = title,
            description = null,
            action = CircleEmptyView.Action(
                title = buttonText,
                onClick = onBack,
            ),
        ),
    )
}

/**
 * Draws one product card. From top to bottom it shows: a 140dp image area with a favourite icon in
 * the top-end corner, a spacer, the price, the name (up to three lines), another spacer and the
 * store name. The whole card, the icon and the store label each take their own tap handler.
 */
@Composable
internal fun FavoritesItem(
    modifier: Modifier = Modifier,
    model: ProductModel,
    currency: String,
    onClick: () -> Unit,
    unFav: () -> Unit,
    onStoreClicked: () -> Unit,
) {
    val context = LocalContext.current
    Card(
        modifier = modifier
            .clickable(onClick = onClick),
        elevation = 3.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
            ) {
                // Builds a Coil request for `model.image` with a crossfade and loads it through
                // the theme's shared image loader. The remembered painter updates once the image
                // arrives.
                val painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(model.image)
                        .crossfade(true)
                        .build(),
                    imageLoader = CircleTheme.imageLoader,
                )
                Image(
                    painter = painter,
                    contentDescription = model.description,
                    modifier = Modifier.fillMaxSize(),
                )
                // The icon drawable never changes; favourite status is shown only by the tint
                // chosen below.
                val favIconPainter = rememberAsyncImagePainter(model = R.drawable.ic_favorites_active)
                // Comparing with `== true` also treats a null `favourite` as false. So null and
                // false both get the `greyBorder` tint, and only true gets `primary`.
                val tintColor = when (model.favourite == true) {
                    true -> CircleTheme.colors.primary
                    false -> CircleTheme.colors.greyBorder
                }
                // `size` comes before `padding`, so the `space5x` padding eats into the 40dp box.
                // The visible icon is smaller, but the whole 40dp stays clickable. Because this
                // click handler sits inside the card, a tap here runs `unFav`, not the card's
                // `onClick`.
                Image(
                    painter = favIconPainter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(CircleTheme.spacings.space5x)
                        .align(Alignment.TopEnd)
                        .clickable(onClick = unFav),
                    colorFilter = ColorFilter.tint(tintColor),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(CircleTheme.spacings.space1x)
                    .fillMaxWidth(),
            )

            // A missing default SKU, or a null price or sale price, falls back to 0.0. For
            // example, with no SKU at all, `PriceView` gets price 0.0 and salePrice 0.0.
            PriceView(
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                    ),
                price = model.defaultSku?.price ?: 0.0,
                salePrice = model.defaultSku?.salePrice ?: 0.0,
                currency = currency,
                layout = PriceViewLayout.HORIZONTAL,
            )

            // Long names are cut to three lines with an ellipsis, so card heights stay bounded
            // within a grid row.
            Text(
                text = model.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                    ),
                color = CircleTheme.colors.black,
                maxLines = 3,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.typography.body2,
            )

            Spacer(
                modifier = Modifier
                    .height(CircleTheme.spacings.space1x)
                    .fillMaxWidth(),
            )
            // With no store the label shows an empty string, but it still takes up its padding.
            Text(
                text = model.store?.name ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                        bottom = CircleTheme.spacings.space5x,
                    )
                    .clickable {
                        // Ignores taps when there is no store. The handler `Content` supplies
                        // reads `product.store!!.id!!`, so this check stops it from running when
                        // the store is null.
                        if (model.store == null) return@clickable

                        onStoreClicked()
                    },
                color = CircleTheme.colors.greyText,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.typography.body2,
            )
        }
    }
}
