/*
 * Shows a Google map for picking a delivery location, with a card below it that reflects the
 * address lookup state. LocationScreen collects the view state of LocationComposeVM and hands that
 * state and the model's actions, as function references, to Content. Content holds the camera, the
 * permission state and the offline bottom sheet. When the camera comes to rest at zoom 14 to 22,
 * it pushes the map centre back through updateLocation and getAddress, and the new state then
 * picks which card body LocationInfo shows. One-shot requests in the state (newLocation,
 * showLocationSettings) are carried out in LaunchedEffect blocks and then cleared through
 * resetNewLocation and resetSettings. LocationScreenHeader and LocationSearch form a separate
 * search bar whose text is owned by the caller.
 */
package com.cylelio.locationmappresentation

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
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
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.models.location.LocationRetrieveSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Public top-level constant for fine location access; Content passes it to
 * rememberPermissionState, so the map's my-location layer and the location button depend on this
 * one permission.
 */
const val permission = Manifest.permission.ACCESS_FINE_LOCATION

/**
 * Entry point of the screen: it subscribes to the view model and forwards each of its actions by
 * method reference, so Content only ever sees plain state and callbacks.
 */
@SuppressLint("CheckResult")
@Composable
fun LocationScreen(
    modifier: Modifier,
    vm: LocationComposeVM,
    onDeliverLocationClick: () -> Unit,
) {
    // collectAsState recomposes the screen on every new ViewState emitted by the model's flow.
    val viewState by vm.viewState.collectAsState()

    Content(
        modifier = modifier,
        state = viewState,
        updateMovingState = vm::updateMovingState,
        updateLocation = vm::updateLocation,
        getAddress = vm::getAddress,
        resetSettings = vm::resetSettings,
        updateLocationToMyCurrentLocation = vm::updateLocationToMyCurrentLocation,
        onDeliverLocationClick = onDeliverLocationClick,
        resetNewLocation = vm::resetNewLocation
    )
}

/**
 * Wires map, permission, location-settings dialog and offline sheet together; every change of
 * location leaves through the callbacks, and every result comes back only through the next state.
 */
@OptIn(
    ExperimentalPermissionsApi::class,
    ExperimentalMaterialApi::class
)
@SuppressLint("CheckResult")
@Composable
private fun Content(
    modifier: Modifier,
    state: LocationComposeVM.ViewState,
    updateMovingState: (Boolean) -> Unit,
    updateLocation: (LatLng) -> Unit,
    getAddress: () -> Unit,
    resetSettings: () -> Unit,
    updateLocationToMyCurrentLocation: () -> Unit,
    onDeliverLocationClick: () -> Unit,
    resetNewLocation: () -> Unit
) {

    // The status of this permission state updates after the user answers the system dialog, which
    // recomposes the values keyed on it below.
    val locationPermissionsState = rememberPermissionState(
        permission = permission,
    )

    // Keyed on the status, so the boolean is recomputed only when the permission answer changes;
    // it drives both the map's blue dot and what the location button does.
    val isLocationPermissionGranted = remember(locationPermissionsState.status) {
        locationPermissionsState.status == PermissionStatus.Granted
    }

    val coroutineScope = rememberCoroutineScope()

    // Starts hidden; it is opened only from the deliver click while offline or from the sheet's
    // own click, never on first display.
    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Rebuilt only when the permission result changes, so the my-location layer switches on after
    // a grant without rebuilding the rest of the map setup.
    val mapProperties = remember(isLocationPermissionGranted) {
        MapProperties(
            isMyLocationEnabled = isLocationPermissionGranted
        )
    }
    // Created once with every built-in map control off; the screen draws its own location button
    // in the overlay column instead.
    val mapUiSettings = remember {
        MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false
        )
    }

    // The initializer runs only on first composition, so later changes to state.currentLocation do
    // not move the camera; later camera jumps come through state.newLocation.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(state.currentLocation, 16f)
    }

    // Context and density are read here because the remember block below needs resources and a
    // dp-to-pixel conversion.
    val context = LocalContext.current
    val density = LocalDensity.current
    // The remember has no keys, so the pin is decoded and scaled once and kept for as long as this
    // composition lives.
    val bitmap = remember {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // ARGB_8888 keeps full colour and alpha for the pin image before scaling.
        val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.circle_pin, options)
        // The pin is sized in dp and converted to pixels, for example at density 3.0 it becomes
        // 102 by 159 pixels; toInt truncates any fraction.
        val width = with(density) { 34.dp.toPx() }.toInt()
        val height = with(density) { 53.dp.toPx() }.toInt()
        Bitmap.createScaledBitmap(drawable, width, height, true)
    }

    // Restarts whenever newLocation changes; a non-null value jumps the camera there without
    // animation and is then cleared, so the same point can be requested again, and the jump itself
    // reaches the camera observer below.
    LaunchedEffect(state.newLocation) {
        state.newLocation?.let {
            cameraPositionState.move(CameraUpdateFactory.newLatLng(it))
            resetNewLocation()
        }
    }

    // Keyed on the camera state object, so this collector starts once; the flow emits only when
    // the zoom or the moving flag changes, since CameraInfo compares by value.
    LaunchedEffect(cameraPositionState) {

        snapshotFlow { CameraInfo(cameraPositionState.position.zoom, cameraPositionState.isMoving) }
            .collectLatest {
                // Camera changes outside zoom 14 to 22 are ignored, for example at zoom 12 neither
                // moving state nor location is reported and the last reported location stays in
                // the model.
                if (cameraPositionState.position.zoom in 14.0..22.0) {
                    // Reported on both the start and the end of a move, so the model can react
                    // while the user drags.
                    updateMovingState(cameraPositionState.isMoving)
                    // Only a settled camera counts: its target is stored first, and getAddress,
                    // which takes no coordinates, is called after updateLocation has handed over
                    // that target.
                    if (!cameraPositionState.isMoving) {
                        updateLocation(cameraPositionState.position.target)
                        getAddress()
                    }
                }
            }
    }

    // Launches the system dialog that resolves location settings; the result callback is empty, so
    // the answer is not read here.
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    // A non-null showLocationSettings (location switched off) opens the dialog that turns location
    // on, and resetSettings then acknowledges the request so it is not repeated.
    LaunchedEffect(state.showLocationSettings) {
        state.showLocationSettings?.let {
            // The resolution is wrapped in an IntentSenderRequest, the form this launcher contract
            // accepts.
            locationSettingsLauncher.launch(IntentSenderRequest.Builder(it.resolution).build())
            resetSettings()
        }
    }

    // Children are stacked in order: the map fills the screen, the control column sits on its
    // bottom edge, and the bottom sheet is drawn last, above both.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Camera state, properties and UI settings are all remembered above, so recomposition
        // reuses the same map setup.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings
        ) {
            // The camera position is read inside composition, so the marker is recomposed at the
            // new map centre as the camera moves and the pin stays in the middle.
            Marker(
                state = MarkerState(position = cameraPositionState.position.target),
                icon = BitmapDescriptorFactory.fromBitmap(bitmap)
            )

            // Null and empty point lists are both skipped; otherwise the area is drawn as an
            // outline only, with a transparent fill and a primary-coloured stroke.
            if (state.countryPolygon != null && !state.countryPolygon.isEmpty()) {
                Polygon(
                    points = state.countryPolygon,
                    fillColor = CircleTheme.colors.transparent,
                    strokeColor = CircleTheme.colors.primary
                )
            }
        }


        // Pinned to the bottom; End alignment puts the round location button at the right edge
        // while the full-width card spans the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // With permission it asks for the current location; without it, it only opens the
            // permission request, and once permission is granted a second tap is needed to move.
            MyLocationButton(
                onClick = {
                    if (isLocationPermissionGranted)
                        updateLocationToMyCurrentLocation()
                    else
                        locationPermissionsState.launchPermissionRequest()
                }
            )

            // Fixed gap between the round button and the info card.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CircleTheme.spacings.space5x)
            )

            // Reset in the far-away card reuses the same current-location action as the round
            // button.
            LocationInfo(
                onResetLocationClick = updateLocationToMyCurrentLocation,
                state = state,
                onDeliverToLocationClick = {
                    val isNetworkAvailable = isConnectedToNetwork(context)
                    if (isNetworkAvailable) onDeliverLocationClick()
                    else coroutineScope.launch {
                        if (noNetworkBottomSheet.currentValue == ModalBottomSheetValue.Hidden)
                            noNetworkBottomSheet.show()
                    }
                },
            )
        }
        // The sheet's own click only reshows it while hidden; it never calls
        // onDeliverLocationClick.
        BsNoInternet(bottomSheetState = noNetworkBottomSheet, onClick = {
            coroutineScope.launch {
                if (noNetworkBottomSheet.currentValue == ModalBottomSheetValue.Hidden)
                    noNetworkBottomSheet.show()
            }
        })
    }
}


/**
 * Picks exactly one body, in this priority: loading, location not available, far-away address,
 * plain address; when none of these holds the card stays empty.
 */
@Composable
private fun LocationInfo(
    modifier: Modifier = Modifier,
    state: LocationComposeVM.ViewState,
    onResetLocationClick: () -> Unit,
    onDeliverToLocationClick: () -> Unit,
) {

    Card(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        backgroundColor = CircleTheme.colors.white,
    ) {
        // The same modifier is applied to the card and the column; animateContentSize smooths the
        // height change when the body switches, for example from loading to an address.
        Column(
            modifier = modifier.fillMaxWidth().wrapContentHeight().animateContentSize(),
            horizontalAlignment = Alignment.Start
        ) {
            // Loading is checked first, so a stale address or flag is hidden while a lookup runs.
            if (state.loading)
                AddressLoadingInformation()
            else if (state.locationIsNotAvailable)
                NotAvailableInformation()
            else if (state.address != null && state.locationIsFarAway)
                LocationIsFarAwayInformation(
                    address = state.address,
                    onDeliverLocationClick = onDeliverToLocationClick,
                    onResetLocationClick = onResetLocationClick
                )
            else if (state.address != null) {
                AddressInformation(
                    address = state.address,
                    onDeliverLocationClick = onDeliverToLocationClick
                )
            }
        }
    }
}

/**
 * Header, hairline, up to three lines of address text and an enabled confirm button, separated by
 * equal space8x gaps.
 */
@Composable
private fun AddressInformation(
    address: LocationRetrieveSuccess,
    onDeliverLocationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between top and address header text
        )
        Header(
            headerText = stringResource(id = R.string.set_your_delivery_address)
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address header text and address separator
        )
        AddressSeparator() //address separator
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address separator and address text
        )
        Address(address.address)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address text and button
        )
        // Keyed on the callback, so a new wrapper lambda is created only when a different callback
        // instance is passed in.
        val onClick = remember(onDeliverLocationClick) {
            { onDeliverLocationClick() }
        }
        ConfirmButton(
            onClick = onClick,
            isEnabled = true
        ) //use address button
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between button and bottom of the box
        )
    }
}


/**
 * Same layout as AddressInformation up to the address, then a smaller space5x gap and the
 * reset-or-deliver row instead of the confirm button.
 */
@Composable
private fun LocationIsFarAwayInformation(
    address: LocationRetrieveSuccess,
    onDeliverLocationClick: () -> Unit,
    onResetLocationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between top and address header text
        )
        Header(
            headerText = stringResource(id = R.string.set_your_delivery_address)
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address header text and address separator
        )
        AddressSeparator() //address separator
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address separator and address text
        )
        Address(address.address)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth() //space between address text and button
        )

        FarAwayLocation(
            onResetLocationClick = onResetLocationClick,
            onDeliverLocationClick = onDeliverLocationClick
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between button and bottom of the box
        )
    }
}

/**
 * Fixed 60 dp height, which the full-size banner inside fills minus its padding.
 */
@Composable
private fun NotAvailableInformation() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LocationIsNotDeliverable()
    }
}

/**
 * Same skeleton as AddressInformation, with a grey bar where the address goes and a disabled
 * confirm button whose click does nothing, so the card keeps a similar height when the address
 * arrives.
 */
@Composable
private fun AddressLoadingInformation() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between top and address header text
        )
        Header(
            headerText = stringResource(id = R.string.set_your_delivery_address)
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address header text and address separator
        )
        AddressSeparator() //address separator
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address separator and address text
        )

        Loading()
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between address text and button
        )
        ConfirmButton(
            onClick = {

            },
            isEnabled = false
        ) //use address button
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
                .fillMaxWidth() //space between button and bottom of the box
        )
    }
}

/**
 * A button with an empty click used as a grey banner; fillMaxSize makes it take the 60 dp parent
 * minus space5x padding on every side.
 */
@Composable
private fun LocationIsNotDeliverable() {
    Button(
        onClick = {},
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space5x
            ),
        elevation = ButtonDefaults.elevation(
            0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = CircleTheme.colors.greyNotSelected,
        ),
    ) {
        Text(
            text = stringResource(id = R.string.location_is_not_available),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.buttonLarge
        )
    }
}

/**
 * Centred header cut to one line with an ellipsis; space2x side padding.
 */
@Composable
private fun Header(headerText: String) {
    Text(
        text = headerText,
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
        style = CircleTheme.typography.h4
    )
}

/**
 * Start-aligned address limited to three lines with an ellipsis; the default empty string leaves a
 * blank text line.
 */
@Composable
private fun Address(address: String = "") {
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
        style = CircleTheme.typography.headingSub
    )
}

/**
 * 20 dp grey placeholder bar; the larger end padding makes it shorter than the address text area.
 */
@Composable
private fun Loading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space15x
            )
            .background(color = CircleTheme.colors.greyBackground, shape = CircleTheme.shapes.large)
    )
}

/**
 * A 0.5 dp line in the grey border colour, drawn with a Spacer background.
 */
@Composable
private fun AddressSeparator() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(color = CircleTheme.colors.greyBorder)
    )
}

/**
 * Background colours come from blackButtonColors and the text colour from blackButtonTextColor,
 * both given the same isEnabled, so text and background switch together.
 */
@Composable
private fun ConfirmButton(
    onClick: () -> Unit = {},
    isEnabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x
            ),
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp)),
        colors = ButtonDefaults.blackButtonColors(),
    ) {
        // The text colour is set here rather than taken from the button colours, so it follows
        // blackButtonTextColor.
        Text(
            text = stringResource(id = R.string.confirm_location),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            color = blackButtonTextColor(isEnabled),
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.buttonLarge
        )
    }
}

/**
 * Black background when enabled and grey border colour when disabled. It pairs with
 * blackButtonTextColor, which picks the matching text colour.
 */
@Composable
fun ButtonDefaults.blackButtonColors(): ButtonColors = buttonColors(
    backgroundColor = CircleTheme.colors.black,
    disabledBackgroundColor = CircleTheme.colors.greyBorder,
)

/**
 * Neon yellow text for the enabled black button and grey text for the disabled grey one.
 */
@Composable
fun blackButtonTextColor(enabled: Boolean) =
    if (enabled)
        CircleTheme.colors.yellowNeon
    else
        CircleTheme.colors.greyText

/**
 * A grey notice about the distance, then a row where the reset text button takes the space left by
 * weight and the deliver button keeps its own width.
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
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.current_location_is_far),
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
            style = CircleTheme.typography.body2
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth() //space between address text and button
        )

        // Centre arrangement with a weighted first child leaves the deliver button pushed to the
        // end.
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
            // weight with fill true gives this button all width the deliver button does not need.
            TextButton(
                onClick = onResetLocationClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .wrapContentHeight(),
            ) {
                Text(
                    text = stringResource(id = R.string.reset_location),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.body1
                )
            }
            Button(
                onClick = onDeliverLocationClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(50.dp)
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x
                    ),
                enabled = true,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = CircleTheme.shapes.circle,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f),
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.deliver_here),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = CircleTheme.colors.yellowNeon,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.buttonLarge
                )
            }
        }
    }
}

/**
 * A 50 dp round white card whose whole area is clickable, holding the location icon tinted
 * primary.
 */
@Composable
private fun MyLocationButton(
    onClick: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x
            )
            .size(50.dp)
            .clickable(onClick = onClick),
        shape = CircleTheme.shapes.circle,
        backgroundColor = CircleTheme.colors.white,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_current_location),
            contentDescription = "",
            modifier = Modifier
                .size(50.dp)
                .padding(CircleTheme.spacings.space3x),
            colorFilter = ColorFilter.tint(color = CircleTheme.colors.primary),
        )
    }
}


/**
 * Back icon on the left, then the search field weighted to fill the rest of the 63 dp row;
 * focusRequester comes from the caller, which can focus the field.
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
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_new_back_icon),
            contentDescription = "",
            modifier = Modifier
                .clickable(onClick = onBackClick)
                .height(50.dp)
                .width(40.dp)
                .padding(CircleTheme.spacings.space5x),
            colorFilter = ColorFilter.tint(CircleTheme.colors.black)
        )

        LocationSearch(
            modifier = Modifier.weight(1f, true),
            query = query,
            focusRequester = focusRequester,
            onQueryChanged = onQueryChanged
        )
    }
}

/**
 * A controlled single-line search field: it always shows the query it is given and reports edits
 * through onQueryChanged, so the caller must feed the new text back for it to appear.
 */
@Composable
fun LocationSearch(
    modifier: Modifier,
    query: String,
    focusRequester: FocusRequester,
    onQueryChanged: (String) -> Unit,
) {
    // Can be null when no keyboard controller is present, hence the safe call on search.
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
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Edits equal to the current query are not forwarded, so the callback fires only for real
        // text changes.
        TextField(
            value = query,
            onValueChange = {
                if (it != query)
                    onQueryChanged(it)
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(CircleTheme.colors.white)
                .animateContentSize()
                .border(
                    width = 1.dp,
                    color = CircleTheme.colors.greyBorder,
                    shape = CircleTheme.shapes.medium
                ),
            readOnly = false,
            textStyle = CircleTheme.typography.body1,
            label = null,
            placeholder = {
                Text(
                    text = stringResource(id = R.string.search_location_hint),
                    maxLines = 1,
                    style = CircleTheme.typography.body1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_magnifing_glass_search),
                    contentDescription = "",
                )
            },
            trailingIcon = {
                if (query.isNotEmpty()) // show the clear button only while there is a query
                {
                    // LOCATION SEARCH CLEAR BUTTON
                    Icon(
                        painter = painterResource(id = R.drawable.clear_search_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp)
                            .clickable {
                                // Clearing goes through the same callback with an empty string;
                                // once the caller passes it back, the clear icon disappears
                                // because query is empty.
                                onQueryChanged("")
                            }
                            .padding(CircleTheme.spacings.space1x),
                        tint = Color.Unspecified
                    )
                }
            },
            isError = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
            }),
            singleLine = true,
            shape = CircleTheme.shapes.medium,

            colors = TextFieldDefaults.textFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = CircleTheme.colors.white,
                cursorColor = CircleTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                leadingIconColor = CircleTheme.colors.primary
            )
        )
    }
}

/**
 * Value equality lets snapshotFlow skip emissions where zoom and moving flag are unchanged; the
 * target is not part of it, so a target change alone does not emit.
 */
private data class CameraInfo(val zoom: Float, val isMoving: Boolean)
