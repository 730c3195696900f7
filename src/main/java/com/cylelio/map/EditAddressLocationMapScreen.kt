/*
 * Renders a full-screen map with a pin fixed on the camera centre and a card at the bottom that
 * shows the state of the address for that point, plus a search header that stands apart from the
 * map. EditAddressLocationMapScreen hands view-model method references to Content, which owns the
 * camera. When the camera comes to rest, Content sends the centre back through updateLocation and
 * getAddress. The newLocation and showLocationSettings fields of the view state work as one-shot
 * commands: Content carries each one out, then clears it through resetNewLocation or
 * resetSettings. LocationScreenHeader and LocationSearch only pass edited text to their caller
 * through onQueryChanged.
 */
package com.cylelio.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberCameraPositionState
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.location.LocationRetrieveSuccess
import kotlinx.coroutines.flow.collectLatest

/**
 * Fine-location permission checked by Content; its grant switches on the map's my-location layer
 * and lets the round button call updateLocationToMyCurrentLocation directly.
 */
const val permission = android.Manifest.permission.ACCESS_FINE_LOCATION

/**
 * Public entry point that binds each callback to a method reference on vm, so Content and
 * everything below it see only plain lambdas and the viewState snapshot the caller chose to pass.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EditAddressLocationMapScreen(
    modifier: Modifier,
    vm: com.cylelio.map.MapVM,
    viewState: com.cylelio.map.MapVM.ViewState,
    onDeliverLocationClick: () -> Unit,
) {
    Content(
        modifier = modifier,
        state = viewState,
        updateMovingState = vm::updateMovingState,
        updateLocation = vm::updateLocation,
        getAddress = vm::getAddress,
        resetSettings = vm::resetSettings,
        updateLocationToMyCurrentLocation = vm::updateLocationToMyCurrentLocation,
        onDeliverLocationClick = onDeliverLocationClick,
        resetNewLocation = vm::resetNewLocation,
    )
}

/**
 * Holds all map-side state: the permission, the camera, the decoded pin and the three effects.
 * User gestures and view-state commands meet here. The effects turn camera movement into
 * view-model calls and turn view-state fields into camera moves or system dialogs.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun Content(
    modifier: Modifier,
    state: com.cylelio.map.MapVM.ViewState,
    updateMovingState: (Boolean) -> Unit,
    updateLocation: (LatLng) -> Unit,
    getAddress: () -> Unit,
    resetSettings: () -> Unit,
    updateLocationToMyCurrentLocation: () -> Unit,

    onDeliverLocationClick: () -> Unit,
    resetNewLocation: () -> Unit,
) {
    val permissionState =
        rememberPermissionState(permission = permission)
    // Recomputed only when the status object changes; any status other than Granted, including a
    // denial that would show a rationale, gives false.
    val isLocationPermissionGranted = remember(permissionState.status) {
        permissionState.status == PermissionStatus.Granted
    }
    // MapProperties is built again when the permission flag changes.
    val properties =
        remember(isLocationPermissionGranted) {
            MapProperties(
                isMyLocationEnabled = isLocationPermissionGranted,
            )
        }
    val context = LocalContext.current
    val density = LocalDensity.current
    // Decoded and scaled once, because remember has no keys; context and density are read at first
    // composition. Example: at density 2.0 the pin becomes 68 by 106 px; at 2.75 it becomes 93 by
    // 145 px, because toInt drops the fractions of 93.5 and 145.75.
    val pin: Bitmap = remember {
        val imageScales = BitmapFactory.Options().apply {
            // ARGB_8888 keeps the alpha channel, so the transparent areas of the drawable stay
            // transparent behind the marker.
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return@remember BitmapFactory.decodeResource(
            context.resources,
            com.cylelio.cui.R.drawable.circle_pin,
            imageScales
        ).let {
            // The final true turns on filtering, so the scaled bitmap is smoothed rather than
            // sampled pixel by pixel.
            Bitmap.createScaledBitmap(
                it,
                with(density) { 34.dp.toPx() }.toInt(),
                with(density) { 53.dp.toPx() }.toInt(),
                true
            )
        }
    }
    // Fixed for the life of the composition. The built-in location button is off because
    // MyLocationButton takes its place. Panning is off while a pinch or rotate is in progress.
    val settings = remember {
        MapUiSettings(
            mapToolbarEnabled = false,
            zoomControlsEnabled = false,
            myLocationButtonEnabled = false,
            compassEnabled = false,
            rotationGesturesEnabled = true,
            scrollGesturesEnabled = true,
            scrollGesturesEnabledDuringRotateOrZoom = false
        )
    }
    // The initializer runs only when no remembered camera state exists, so later changes to
    // state.currentLocation never move the camera; newLocation is the path for that.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(state.currentLocation, 16f)
    }

    // Keyed on newLocation, so a new non-null value moves the camera at once, without animation,
    // and keeps the current zoom. Clearing the value afterwards lets the same coordinates be sent
    // again later.
    LaunchedEffect(state.newLocation) {
        if (state.newLocation != null) {
            cameraPositionState.move(
                CameraUpdateFactory.newLatLng(
                    state.newLocation
                )
            )
            // Called only after move returns. Clearing the key restarts this effect with null and
            // cancels the current run, so calling it first could cut the move short.
            resetNewLocation()
        }
    }

    // The key is the same camera state object on every recomposition, so this collector starts
    // once. snapshotFlow emits only changed values: each start and each stop of camera motion is
    // reported once. Because isMoving starts as false, the first emission also reports the initial
    // target and asks for its address.
    LaunchedEffect(cameraPositionState) {
        snapshotFlow { cameraPositionState.isMoving }.collectLatest { isMoving ->
            updateMovingState(isMoving)
            if (!isMoving) {
                // The target is read at the moment motion stops. getAddress takes no argument, so
                // it is called only after updateLocation has handed over this target.
                updateLocation(cameraPositionState.position.target) // when moving stops
                getAddress()
            }
        }
    }

    // The result callback is empty; whether the user accepts or declines the settings dialog
    // causes no state change here.
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    // This works like the newLocation effect. A non-null value (location switched off) opens the
    // dialog that turns location on and resetSettings clears it again. An equal non-null value
    // set twice in a row without the reset would not rerun this effect.
    LaunchedEffect(state.showLocationSettings) {
        state.showLocationSettings?.let {
            locationSettingsLauncher.launch(IntentSenderRequest.Builder(it.resolution).build())
            resetSettings()
        }
    }

    // Box stacks its children in order, so the Column declared after the map is drawn over it at
    // the bottom edge.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The my-location layer follows the permission through properties; UI controls come from
        // the fixed settings.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = settings,
        ) {

            // Position is read from the camera during composition, so the marker is rebuilt at the
            // new centre whenever a camera change causes recomposition.
            Marker(
                state = MarkerState(
                    position = cameraPositionState.position.target,
                ),
                icon = BitmapDescriptorFactory.fromBitmap(
                    pin
                )
            )
            // A null or empty list skips the polygon entirely. With a transparent fill, only the
            // outline is drawn, in the primary colour.
            if (!state.countryPolygon.isNullOrEmpty()) {
                Polygon(
                    points = state.countryPolygon,
                    fillColor = CircleTheme.colors.transparent,
                    strokeColor = CircleTheme.colors.primary
                )
            }
        }

        // End alignment pushes the narrow MyLocationButton to the right edge; LocationInfo fills
        // the width and so is unaffected.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.End,
        ) {
            // With permission, it asks for the current location; without it, only the system
            // prompt is shown. A grant rebuilds properties but does not call
            // updateLocationToMyCurrentLocation, so a second tap is needed to move.
            MyLocationButton(
                onClick = {
                    if (isLocationPermissionGranted) {
                        updateLocationToMyCurrentLocation()
                    } else {
                        permissionState.launchPermissionRequest()
                    }
                }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CircleTheme.spacings.space5x)
            )
            // The far-away card's reset action calls updateLocationToMyCurrentLocation directly,
            // without the permission branch that the round button uses.
            LocationInfo(
                modifier = Modifier,
                state = state,
                onResetLocationClick = updateLocationToMyCurrentLocation,
                onDeliverToLocationClick = onDeliverLocationClick,
            )
        }
    }
}

/**
 * Chooses one card body from the view-state flags. The modifier passed in is applied to both the
 * Card and its inner Column.
 */
@Composable
private fun LocationInfo(
    modifier: Modifier = Modifier,
    state: com.cylelio.map.MapVM.ViewState,
    onResetLocationClick: () -> Unit,
    onDeliverToLocationClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = CircleTheme.colors.white,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(),
            horizontalAlignment = Alignment.Start,
        ) {

            // Order decides the result. loading wins over every other flag, and
            // locationIsNotAvailable wins over any address. The far-away layout needs both a
            // non-null address and the far flag. If nothing matches, such as an address that is
            // still null after loading, the card is empty.
            when {
                state.loading -> AddressLoadingInformation()
                state.locationIsNotAvailable -> NotAvailableInformation()
                state.address != null && state.locationIsFarAway -> LocationIsFarAwayInformation(
                    success = state.address,
                    onDeliverLocationClick = onDeliverToLocationClick,
                    onResetLocationClick = onResetLocationClick,
                )

                state.address != null -> AddressInformation(
                    success = state.address,
                    onDeliverLocationClick = onDeliverToLocationClick
                )
            }
        }
    }
}

/**
 * Shows the resolved address with an enabled confirm button that calls onDeliverLocationClick.
 */
@Composable
private fun AddressInformation(
    success: LocationRetrieveSuccess,
    onDeliverLocationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Header()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        AddressSeparator()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Address(address = success.address)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        ConfirmButton(onClick = onDeliverLocationClick, isEnabled = true)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
    }
}

/**
 * Same header, separator and address as AddressInformation, but confirm is replaced by
 * FarAwayLocation's two actions, with a smaller space5x gap above them.
 */
@Composable
private fun LocationIsFarAwayInformation(
    success: LocationRetrieveSuccess,
    onDeliverLocationClick: () -> Unit,
    onResetLocationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Header()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        AddressSeparator()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Address(address = success.address)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth()
        )
        FarAwayLocation(
            onResetLocationClick = onResetLocationClick,
            onDeliverLocationClick = onDeliverLocationClick,
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
    }
}

/**
 * The height is fixed at 60 dp, so the fillMaxSize button inside fills that height less its
 * padding.
 */
@Composable
private fun NotAvailableInformation() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LocationIsNotDeliverable()
    }
}

/**
 * Keeps the same sequence of rows as AddressInformation, so only the middle row and the button's
 * enabled state change when the address arrives.
 */
@Composable
private fun AddressLoadingInformation() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Header()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        AddressSeparator()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        Loading()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
        // Disabled, so taps are ignored and the button uses its half-transparent black background;
        // the empty lambda only fills the parameter.
        ConfirmButton(onClick = {}, isEnabled = false)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        )
    }
}

/**
 * A grey, flat Button used as a message box. Its onClick does nothing, and the message is kept to
 * one ellipsized line.
 */
@Composable
private fun LocationIsNotDeliverable() {

    val contentModifier =
        Modifier
            .fillMaxSize()
            .padding(CircleTheme.spacings.space5x)

    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = CircleTheme.colors.greyNotSelected,
        )

    Button(
        onClick = {},
        modifier = contentModifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        colors = buttonColors,
        content = {
            Text(
                text = stringResource(com.cylelio.cui.R.string.location_is_not_deliverable),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space2x,
                        end = CircleTheme.spacings.space2x
                    ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CircleTheme.typography.h4,
            )
        }
    )
}


/**
 * A single centred line; longer translations are cut with an ellipsis rather than wrapped.
 */
@Composable
private fun Header() {
    Text(
        text = stringResource(com.cylelio.cui.R.string.set_your_delivery_address),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space2x,
                end = CircleTheme.spacings.space2x
            ),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = CircleTheme.typography.h4,
    )
}

/**
 * Shows up to three lines, then an ellipsis; the default argument draws an empty text.
 */
@Composable
private fun Address(
    address: String = "",
) {
    Text(
        text = address,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space8x
            ),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = CircleTheme.typography.headingSub,
    )
}

/**
 * A grey rounded bar standing in for the address text. Padding is applied before the background,
 * so the bar is inset, and the larger end inset makes it stop short of the right side.
 */
@Composable
private fun Loading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space15x,
            )
            .background(
                color = CircleTheme.colors.greyBackground,
                shape = CircleTheme.shapes.large,
            )
    )
}


/**
 * A full-width 0.5 dp line in the border colour.
 */
@Composable
private fun AddressSeparator() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(CircleTheme.colors.greyBorder)
    )
}

/**
 * Height is set before padding and the padding is horizontal only, so the button stays 50 dp tall.
 * When disabled, it shows black at 50% alpha.
 */
@Composable
private fun ConfirmButton(
    onClick: () -> Unit = {},
    isEnabled: Boolean = true,
) {

    val contentModifier =
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x,
            )

    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = CircleTheme.colors.black,
            disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f),
        )

    Button(
        onClick = onClick,
        modifier = contentModifier,
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        shape = CircleTheme.shapes.medium.copy(
            CornerSize(8.dp)
        ),
        colors = buttonColors,
        content = {
            Text(
                text = stringResource(com.cylelio.cui.R.string.confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space2x,
                        end = CircleTheme.spacings.space2x
                    ),
                color = CircleTheme.colors.white,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CircleTheme.typography.h4,
            )
        }
    )
}

/**
 * Explains that the chosen point is far from the current location and offers two actions: reset to
 * the current location, or deliver to the chosen point.
 */
@Composable
private fun FarAwayLocation(
    onResetLocationClick: () -> Unit = {},
    onDeliverLocationClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = com.cylelio.cui.R.string.current_location_is_far),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x
                ),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = CircleTheme.typography.body2,
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space4x,
                    end = CircleTheme.spacings.space4x
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the reset button whatever width is left after the deliver button,
            // which wraps its content, has been measured.
            TextButton(
                onClick = onResetLocationClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .wrapContentHeight(),
                content = {
                    Text(
                        text = stringResource(id = com.cylelio.cui.R.string.reset_location),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 2,
                        style = CircleTheme.typography.headingSub,
                    )
                }
            )

            // wrapContentWidth lets this button take its text's width, so the weighted reset
            // button absorbs the rest of the row.
            val contentModifier =
                Modifier
                    .wrapContentWidth()
                    .height(50.dp)
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x
                    )

            val buttonColors =
                ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f),
                )

            // Always enabled; it calls the same onDeliverLocationClick as the confirm button in
            // AddressInformation.
            Button(
                onClick = onDeliverLocationClick,
                modifier = contentModifier,
                enabled = true,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                ),
                shape = CircleTheme.shapes.circle,
                colors = buttonColors,
                content = {
                    Text(
                        text = stringResource(id = com.cylelio.cui.R.string.deliver_to_new_location),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space2x,
                                end = CircleTheme.spacings.space2x
                            ),
                        color = CircleTheme.colors.white,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = CircleTheme.typography.headingSub,
                    )
                }
            )
        }
    }
}

/**
 * Round white button. Padding comes before size and clickable, so the touch area is the 50 dp
 * square and excludes the side insets.
 */
@Composable
private fun MyLocationButton(
    onClick: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x,
            )
            .size(50.dp)
            .clickable {
                onClick()
            },
        shape = CircleTheme.shapes.circle,
        backgroundColor = CircleTheme.colors.white,
        content = {
            Image(
                painter = painterResource(id = com.cylelio.cui.R.drawable.location),
                colorFilter = ColorFilter.tint(CircleTheme.colors.black),
                contentDescription = "",
            )
        },
    )
}

/**
 * Stateless header: the caller owns query and focus. The back icon takes a fixed 40 by 50 dp, and
 * LocationSearch takes the rest of the row through weight(1f).
 */
@Composable
fun LocationScreenHeader(
    query: String,
    focusRequester: FocusRequester,
    onBackClick: () -> Unit = {},
    onQueryChanged: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(63.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(
                id = com.cylelio.cui.R.drawable.ic_new_back_icon,
            ),
            colorFilter = ColorFilter.tint(CircleTheme.colors.black),
            contentDescription = "",
            modifier = Modifier
                .clickable {
                    onBackClick()
                }
                .height(50.dp)
                .width(40.dp)
                .padding(
                    all = CircleTheme.spacings.space5x,
                ),
        )
        LocationSearch(
            modifier = Modifier
                .weight(1f),
            query = query,
            focusRequester = focusRequester,
            onQueryChanged = onQueryChanged
        )
    }
}

/**
 * Text field that reports edits through onQueryChanged. Search on the keyboard only hides the
 * keyboard and sends nothing, so any filtering depends on the typed updates alone. The caller can
 * move focus here through focusRequester.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LocationSearch(
    modifier: Modifier,
    query: String,
    focusRequester: FocusRequester,
    onQueryChanged: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space2x,
                top = CircleTheme.spacings.space3x,
                end = CircleTheme.spacings.space8x,
                bottom = CircleTheme.spacings.space3x,
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextField(
            value = query,
            onValueChange = { newValue ->
                if (newValue != query) {
                    onQueryChanged(newValue)
                }
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(CircleTheme.colors.white)
                .animateContentSize()
                .border(
                    shape = CircleTheme.shapes.medium,
                    color = CircleTheme.colors.greyBorder,
                    width = 1.dp,
                ),
            textStyle = CircleTheme.typography.body1,
            singleLine = true,
            shape = CircleTheme.shapes.medium,
            placeholder = {
                Text(
                    text = "Search for delivery location",
                    color = CircleTheme.colors.greyText
                )
            },
            leadingIcon = {
                Icon(
                    modifier = Modifier.size(
                        CircleTheme.spacings.space5x
                    ),
                    painter = painterResource(id = com.cylelio.cui.R.drawable.search_icon),
                    contentDescription = null,
                )
            },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Shown only while the query is non-empty. A tap sends an empty string, and
                    // clickable comes before padding, so the whole 25 dp square responds while the
                    // image is inset.
                    Icon(
                        modifier = Modifier
                            .size(25.dp)
                            .clickable {
                                onQueryChanged("")
                            }
                            .padding(
                                all = CircleTheme.spacings.space1x,
                            ),
                        painter = painterResource(id = com.cylelio.cui.R.drawable.clear_search_icon),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            },
            isError = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                }
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = CircleTheme.colors.white,
                cursorColor = CircleTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                leadingIconColor = CircleTheme.colors.primary,
            )
        )
    }
}
