/*
 * Renders the order history screen from OrderHistoryVM. It collects the VM's paged orders, time
 * filters, status filters and login flag as Compose state, so any change to them redraws the
 * screen. Signed-out users see an empty view with a login action. Signed-in users see a row of
 * status chips, a header showing the selected status and time filter, and then an empty state, a
 * loader or the paged order list. Chip taps and choices in the bottom sheet go only to the VM, so
 * the screen changes only when the VM's flows emit new values.
 */
package com.cylelio.orderhistorypresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.db.VerticalsCache
import kotlinx.coroutines.launch

/**
 * Works out the selected time and status items on every recomposition by searching the current
 * filter lists, so the VM alone decides which item is selected.
 */
@Composable
fun OrderHistoryScreen(modifier: Modifier = Modifier, vm: OrderHistoryVM) {
    // The paging items read here also feed the logging effect through itemSnapshotList and the
    // list through indexed access; reading an index is what lets paging load further pages.
    val ordersHistory = vm.pagedList.collectAsLazyPagingItems()
    val filtersState = vm.timeFilters.collectAsState()

    // find returns null when no item is selected, but FilterHeader below uses this value with !!,
    // so the signed-in branch needs timeFilters to hold a selected item.
    val selectedTimeFilterItem = filtersState.value.find { it.selected }
    val statusFilterState = vm.statusFilter.collectAsState()
    // This may be null; the checks below use safe calls, and a null title falls to the else case
    // of the when.
    val selectedStatusFilterItem = statusFilterState.value.find { it.selected }

    /**
     * Filters
     */
    val filterState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val isLoggedInState = vm.isUserLoggedIn.collectAsState()

    // ModalBottomSheetState.show is a suspend function, so the header's click handler launches it
    // in this scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Log the track-orders event only once, as soon as there are orders to show
    var hasLoggedEvent by remember { mutableStateOf(false) }
    // The key is the loaded item list, so the effect runs again each time a page arrives. For
    // example, a first refresh with 0 orders logs nothing, 20 orders then log once, and a later
    // page of 40 is skipped because the remembered flag is already true.
    LaunchedEffect(ordersHistory.itemSnapshotList.items) {
        val orders = ordersHistory.itemSnapshotList.items
        if (!hasLoggedEvent && orders.isNotEmpty()) {
            vm.logTrackOrdersEvent(orders)
            hasLoggedEvent = true
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This flag decides which branch is shown, so signing in or out switches the whole body
        // between the login prompt and the order list.
        if (!isLoggedInState.value) {
            val loginMessage = stringResource(id = R.string.login_message)
            // The action starts the verification screen with the ALL_LANDING entry point; nothing
            // else on this screen changes until isUserLoggedIn emits true.
            val actionButton = CircleEmptyView.Action(
                title = stringResource(id = R.string.login),
                onClick = {
                    context.startActivity(
                        NavigationActions.getStartIntentForVerification(
                            context,
                            ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
                        )
                    )
                }
            )

            CircleEmptyView(
                props = CircleEmptyView.Props(
                    icon = { painterResource(id = R.drawable.ic_no_results_found) },
                    description = loginMessage,
                    action = actionButton
                ),
            )
        } else {
            // The whole State is passed rather than its value, so the chips read the current list
            // when they compose.
            StatusFilters(statusFilterState, vm)

            Divider(
                modifier = Modifier.padding(top = CircleTheme.spacings.space7x),
                color = CircleTheme.colors.greyBorder,
                thickness = 1.dp,
            )

            // The header's title comes from the status filter and its pill label from the time
            // filter. first throws if no status item is selected, so that list also needs one
            // selected item.
            FilterHeader(
                item = selectedTimeFilterItem!!,
                selectedItem = stringResource(id = statusFilterState.value.first { it.selected }.title),
                onClick = { coroutineScope.launch { filterState.show() } },
            )

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The empty views appear only when a refresh has finished and produced 0 items. A
                // refresh still loading, or one that ended in Error, goes to the else branch
                // instead.
                if (ordersHistory.loadState.refresh is LoadState.NotLoading && ordersHistory.itemCount == 0) {
                    // An empty status string together with time filter id 0 is treated as no
                    // filter at all, so it shows the start-ordering message. Any other
                    // combination, such as status "" with time id 2, gets the status-specific text
                    // below.
                    if (selectedStatusFilterItem?.status == "" && selectedTimeFilterItem.id == 0) {
                        val message = stringResource(id = R.string.no_orders_start_message)
                        CircleEmptyView(
                            props = CircleEmptyView.Props(
                                icon = { painterResource(id = R.drawable.ic_no_results_found) },
                                description = message
                            ),
                        )
                    } else {
                        // Matches on the status item's string resource id and picks the title and
                        // description for that tab; a null or unknown id falls back to the
                        // all-orders text.
                        val (statusTitle, statusDesc) = when (selectedStatusFilterItem?.title) {
                            R.string.all_orders -> Pair(
                                stringResource(id = R.string.all_order_title),
                                stringResource(id = R.string.all_order_desc)
                            )
                            R.string.open_orders -> Pair(
                                stringResource(id = R.string.open_order_title),
                                stringResource(id = R.string.open_order_desc)
                            )
                            R.string.completed_orders -> Pair(
                                stringResource(id = R.string.completed_order_title),
                                stringResource(id = R.string.completed_order_desc)
                            )
                            R.string.canceled_orders -> Pair(
                                stringResource(id = R.string.no_canceled_order_title),
                                stringResource(id = R.string.no_canceled_order_desc),
                            )
                            else -> Pair(
                                stringResource(id = R.string.all_order_title),
                                stringResource(id = R.string.all_order_desc)
                            )
                        }
                        // Unlike the start-message view, this one is centred in the Box.
                        CircleEmptyView(
                            modifier = Modifier.align(Alignment.Center),
                            props = CircleEmptyView.Props(
                                icon = { painterResource(id = R.drawable.ic_no_orders) },
                                title = statusTitle,
                                description = statusDesc,
                            ),
                        )
                    }
                } else {
                    // A refresh in Loading state shows the loader even when items are already
                    // loaded, so the list is replaced by the spinner during each refresh.
                    if (ordersHistory.loadState.refresh is LoadState.Loading) {
                        CuiLoader()
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 50.dp),
                            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x)
                        ) {
                            // The lambda gets an index, not an order. ordersHistory[index] returns
                            // null for an item not yet loaded, and such a row renders nothing.
                            items(ordersHistory.itemCount) { orderResponseItem ->
                                ordersHistory[orderResponseItem]?.let { order ->
                                    OrderHistoryItem(storeOrder = order, onOrderClicked = { trackOrderId ->
                                        if (VerticalsCache.currentVertical.value == null) {
                                            // When no vertical is cached, it is first set from the
                                            // order's store; a null verticalId is stored as an
                                            // empty string. Home is started before the track-order
                                            // screen, so tracking ends up on top of home. When a
                                            // vertical is cached, only the track-order screen is
                                            // started.
                                            VerticalsCache.updateSelectedVertical(
                                                order.store.verticalId ?: ""
                                            )
                                            context.startActivity(
                                                NavigationActions.getStartIntentForHome(
                                                    context
                                                )
                                            )
                                        }
                                        context.startActivity(
                                            NavigationActions.getStartIntentForTrackOrder(
                                                context,
                                                trackOrderId
                                            )
                                        )
                                    })
                                }
                            }
                        }
                    }
                }

                // Declared last in the Box so the sheet draws over the list. isFilterEnabled is
                // set before the selection update, so the VM already sees the flag when it handles
                // the new time filter; selections take effect on click.
                OrdersHistoryFilter(
                    bottomSheetState = filterState,
                    filters = filtersState.value,
                    onFilterClicked = { selectedFilter ->
                        vm.isFilterEnabled = true
                        vm.updateTimeFilterSelection(selectedFilter)
                    },
                    onReset = {
                        vm.reset()
                    },
                    onApply = {}
                )
            }
        }
    }
}

/**
 * Draws one pill button per status item. The selected item gets a black border, the grey button
 * background and bold text, and the others get a grey border on white. A click only passes the
 * item to the VM, so the highlight moves only when the VM emits an updated list.
 */
@Composable
private fun StatusFilters(statusFilterState: State<List<StatusFilterItem>>, vm: OrderHistoryVM) {
    // The start padding before fillMaxWidth and the end padding after it give the row an uneven
    // inset of space10x at the start and space3x at the end.
    LazyRow(
        modifier = Modifier
            .padding(start = CircleTheme.spacings.space10x)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = CircleTheme.spacings.space3x)
    ) {
        // Every property is read from statusFilterState.value by index inside the item, so the
        // chips recompose from the latest list rather than a copy taken earlier.
        items(statusFilterState.value.size) { index ->
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space2x,
                        end = CircleTheme.spacings.space2x
                    ),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = CircleTheme.shapes.large.copy(CornerSize(CircleTheme.spacings.space8x)),
                border = BorderStroke(
                    width = 1.dp,
                    color = if (statusFilterState.value[index].selected) CircleTheme.colors.black else CircleTheme.colors.greyBorder
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (statusFilterState.value[index].selected) CircleTheme.colors.greyBackgroundBtn else CircleTheme.colors.white
                ),
                onClick = {
                    vm.updateStatusFilterSelection(statusFilterState.value[index])
                }
            ) {
                Text(
                    stringResource(id = statusFilterState.value[index].title),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = if (statusFilterState.value[index].selected) CircleTheme.newTypography.bodyMdBold else CircleTheme.newTypography.bodyMdRegular
                )
            }
        }
    }
}

/**
 * Lays out the selected status title on the left and a rounded time-filter pill on the right;
 * tapping the pill runs onClick, which opens the filter sheet.
 */
@Composable
private fun FilterHeader(
    modifier: Modifier = Modifier,
    item: TimeFilterItem,
    selectedItem: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space6x,
                end = CircleTheme.spacings.space5x
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the title take all the width the pill leaves, so a long status title
        // wraps instead of pushing the pill off screen.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, fill = true)
                .padding(
                    start = CircleTheme.spacings.space3x,
                    top = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space3x,
                    bottom = CircleTheme.spacings.space8x
                ),
            text = selectedItem,
            color = CircleTheme.colors.black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingLg,
        )
        // The vertical padding comes before clickable and background, so that space lies outside
        // both the tappable area and the grey pill.
        Row(
            modifier = Modifier
                .padding(vertical = CircleTheme.spacings.space6x)
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable(onClick = onClick)
                .clip(RoundedCornerShape(22.dp))
                .background(CircleTheme.colors.greyBackgroundBtn),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty string passed by position is the icon's content description.
            Icon(
                painter = painterResource(id = R.drawable.ic_filter),
                "",
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        top = CircleTheme.spacings.space5x,
                        bottom = CircleTheme.spacings.space5x
                    )
                    .size(CircleTheme.spacings.space10x),
                tint = CircleTheme.colors.black
            )
            // Shows the title of the selected time filter, taken from the item given to
            // FilterHeader.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = CircleTheme.spacings.space4x,
                        end = CircleTheme.spacings.space6x,
                    ),
                text = stringResource(id = item.title),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold
            )
        }
    }
}
