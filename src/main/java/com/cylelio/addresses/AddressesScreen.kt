/*
 * Renders the saved-address screen in Compose from the view model's state. AddressesScreen reads
 * the current ViewState and picks one of three bodies: an empty placeholder, a loading spinner, or
 * the scrolling list built by Content. BottomBar is drawn over the bottom of the screen in every
 * case. Content passes each address, the context, the actions object and mode through to
 * AddressCard. Navigation leaves this file only through the openLogin and openAddAddress
 * callbacks.
 */
package com.cylelio.addresses

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui.R

@Composable
fun AddressesScreen(
    modifier: Modifier = Modifier,
    vm: AddressesVM,
    addressesActions: AddressesActions,
    openLogin: () -> Unit,
    openAddAddress:() -> Unit,
    mode: Int,
) {
    // collectAsState subscribes to the view model's state, so each new ViewState recomposes the
    // screen; .value is read once per composition and reused below.
    val viewState = vm.viewState.collectAsState().value
    val context = LocalContext.current
    val isLoading = viewState.loading
    // Empty means the list is empty and loading has finished. For example, loading=true with zero
    // addresses counts as not empty, so it falls through to the spinner branch.
    val showEmptyScreen = !isLoading && viewState.addresses.isEmpty()
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The login check is tested before loading. A logged-out user therefore sees the
        // placeholder even while loading=true or when addresses are present. For example,
        // loading=true with isLoggedIn=false shows the placeholder, not the loader.
        if (showEmptyScreen || !viewState.isLoggedIn) {
            CircleEmptyView(
                modifier = Modifier,
                props = CircleEmptyView.Props(
                    { painterResource(R.drawable.ic_no_results_found) },
                    null,
                    stringResource(R.string.add_address_to_be_able_to_ship_your_order)
                )
            )
        } else if(isLoading) {
            // Reached only when the user is logged in and loading is still true.
            CuiLoader()
        } else {
            Content(
                modifier = Modifier,
                state = viewState,
                context = context,
                actions = addressesActions,
                mode = mode
            )
        }
        // Declared after the body inside the Box, so it draws on top of the list and the
        // placeholder. Bottom alignment pins it to the lower edge, whichever branch is showing.
        BottomBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            isLoggedIn = viewState.isLoggedIn,
            context = context,
            openLogin = openLogin,
            openAddAddress = openAddAddress
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier,
    state: AddressesVM.ViewState,
    context: Context,
    actions: AddressesActions,
    mode: Int,
) {
    // The 100.dp bottom padding leaves room below the last card, so it can scroll up past the
    // bottom bar that overlays this list. The side and top padding, and the gap between cards, all
    // use the same space5x spacing.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(
            start = CircleTheme.spacings.space5x,
            top = CircleTheme.spacings.space5x,
            end = CircleTheme.spacings.space5x,
            bottom = 100.dp
        ),
        verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x)
    ) {
        // Items are built by index over the current list and no key is given, so each card is tied
        // to its position rather than to a particular address.
        items(state.addresses.size) { index ->
            val address = state.addresses[index]
            AddressCard(
                address = address,
                context = context,
                addressesActions = actions,
                mode = mode
            )
        }
    }
}

/**
 * Renders the action row as a full-width card. It shows a login button only when logged out, and
 * an add-address button in every state.
 */
@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    context: Context,
    openLogin: () -> Unit,
    openAddAddress: () -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space5x,
                    top = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space8x,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When logged out, the login button and the add-address button each have weight 1f and
            // split the row's width equally, separated by a space8x spacer. When logged in, the
            // add-address button is the only weighted child and takes the whole row.
            if(!isLoggedIn) {
                // contentPadding is zero, so the only horizontal inset for the label is the
                // padding set on the Text inside. The space3x padding in the modifier sits outside
                // the button's visible border.
                OutlinedButton(
                    onClick = { openLogin() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .height(45.dp)
                        .padding(
                            start = CircleTheme.spacings.space3x,
                            end = CircleTheme.spacings.space3x
                        ),
                    shape = MaterialTheme.shapes.medium,
                    border = BorderStroke(1.dp, CircleTheme.colors.primary),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.white,
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = context.getString(R.string.login),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                start = CircleTheme.spacings.space5x,
                                end = CircleTheme.spacings.space5x
                            ),
                        color = CircleTheme.colors.primary,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.buttonSmall
                    )
                }
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space8x))
            }
            // With fill set to true, weight(1f) stretches this button across whatever width is
            // left after the optional login button and spacer.
            Button(
                onClick = { openAddAddress() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .height(45.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black
                ),
            ) {
                Text(
                    text = context.getString(R.string.add_address),
                    modifier = Modifier.wrapContentWidth(),
                    color = CircleTheme.colors.yellowNeon,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.buttonSmall
                )
            }
        }
    }
}
