/*
 * Renders the address details form: a map preview of the address's GPS point, the address text, an
 * optional area card, input fields for street, block, building, apartment, floor, extra
 * directions, nickname and mobile number, and a save button. AddressDetailsScreen collects
 * AddAddressVM.viewState and hands Content the current ViewState plus lambdas that forward each
 * edit to the matching vm update method. Content also calls the vm's validate methods directly
 * when a field loses focus, and reads the resulting flags from state.validationsErrors to pick
 * each field's error text and to enable saving. So an edit travels field → vm → viewState →
 * recomposition. While state.loading is true only the loader is drawn, and a non-blank
 * state.message is shown once as a snackbar and then reported back through markMessageAsRead.
 */
package com.cylelio.addaddresspresentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.CircleSnackBar

/**
 * Entry composable: it wires AddAddressVM to Content and holds no state of its own beyond the
 * collected viewState.
 */
@Composable
fun AddressDetailsScreen(
    modifier: Modifier,
    vm: AddAddressVM,
    adjustMap: () -> Unit,
) {
    // collectAsState with no initial value reads viewState's current value, so every new emission
    // recomposes Content with the latest ViewState.
    val state by vm.viewState.collectAsState()

    // Content's callbacks are positional and all the text ones take a String. Swapping two of
    // them, for example updateBlock and updateFloor, would still compile but would write one
    // field's text into another, so this order must match Content's parameter list.
    Content(
        modifier,
        vm,
        state,
        { vm.updateBuilding(it) },
        { vm.updateApartmentOffice(it) },
        { vm.updateExtraDirection(it) },
        { vm.updateAddressName(it) },
        { vm.updateStreet(it) },
        { vm.updateBlock(it) },
        { vm.updateFloor(it) },
        { vm.updateMobileNumber(it) },
        { vm.markMessageAsRead() },
        { adjustMap() },
        { vm.process() }
    )
}

/**
 * Builds the whole form from one ViewState snapshot. Text edits go out through the update lambdas,
 * while focus-loss validation calls vm directly. Each field's error and the save button's enabled
 * state are read back from state.validationsErrors, so Content needs both the lambdas and vm to
 * work.
 */
@Composable
private fun Content(
    modifier: Modifier,
    vm: AddAddressVM,
    state: AddAddressVM.ViewState,
    updateBuilding: (String) -> Unit,
    updateApartmentOffice: (String) -> Unit,
    updateExtraDirection: (String) -> Unit,
    updateAddressName: (String) -> Unit,
    updateStreetName: (String) -> Unit,
    updateBlockName: (String) -> Unit,
    updateFloorName: (String) -> Unit,
    updateMobileNumber: (String) -> Unit,
    markMessageAsRead: () -> Unit,
    onAdjustClick: () -> Unit,
    process: () -> Unit
) {
    // A single FocusRequester is remembered across recompositions and the same instance is passed
    // to every CircleInputTextField below.
    val requester = remember { FocusRequester() }
    // The keyboard controller from the composition local is nullable and is handed unchanged to
    // each field.
    val controller = LocalSoftwareKeyboardController.current

    // The snackbar host is remembered so a snackbar that is showing survives recomposition. The
    // LaunchedEffect near the end fills it, and CircleSnackBar draws it.
    val errorHostState = remember { SnackbarHostState() }
    // The string is resolved here in composable scope because stringResource cannot be called
    // inside the LaunchedEffect coroutine. It becomes the snackbar's action label.
    val dismiss = stringResource(id = com.cylelio.cui.R.string.dismiss)

    // rememberScrollState keeps the scroll offset across recompositions, so the form keeps its
    // position when state changes.
    val scrollState = rememberScrollState()

    // While loading, only the loader is drawn. The form, the snackbar host and the message effect
    // all sit in the else branch, so a message that arrives during loading is shown only after
    // loading ends.
    if (state.loading) {
        CuiLoader()
    } else {
        // The whole form scrolls as one column on a white background.
        Column(
            modifier = modifier
                .background(CircleTheme.colors.white)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Latitude and longitude are read from gpsInfo with safe calls. A missing gpsInfo or a
            // missing coordinate therefore reaches orZero as null instead of throwing.
            val lng = LatLng(
                state.addressToEdit.gpsInfo?.latitude.orZero(),
                state.addressToEdit.gpsInfo?.longitude.orZero()
            )
            // The preview is 144dp tall. Its adjust button calls onAdjustClick, the same callback
            // AreaView uses for its change action.
            MapPreview(
                modifier = Modifier
                    .padding(all = CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .height(144.dp),
                lng = lng,
                onAdjustClick = onAdjustClick,
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
            // The address text is capped at three lines and ellipsized beyond that.
            Text(
                text = state.addressToEdit.googleAddress.toString(),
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
                style = CircleTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

            // AREA
            AnimatedVisibility(visible = state.addressToEdit.area?.name?.isNotEmpty() ?: false) {
                Column {
                    // The ?: "" fallback keeps the argument a non-null String. It also covers the
                    // exit animation, during which AnimatedVisibility keeps composing this content
                    // after the name may have become null or empty.
                    AreaView(
                        modifier = Modifier,
                        area = state.addressToEdit.area?.name ?: "",
                        onChange = onAdjustClick
                    )
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
                }
            }

            // Section heading above the editable fields, capped at three lines.
            Text(
                text = stringResource(id = com.cylelio.cui.R.string.addition_details),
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
            // Street field. errorId is null while isValidStreet holds and required_label
            // otherwise. On this screen the flag is recomputed only through onFocusLost calling
            // vm.validateStreet. A null street is shown as empty text.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = state.addressToEdit.street ?: "",
                onValueChange = updateStreetName,
                placeholder = AddressDetailsScreenSingletons.streetHint,
                errorId = if (state.validationsErrors.isValidStreet) null else com.cylelio.cui.R.string.required_label,
                focusRequester = requester,
                controller = controller,
                onFocusLost = { vm.validateStreet() }
            )

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

            // Block and building share one row. Each field has weight(1f), so the two split the
            // row width equally after the space5x gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Block field. Its error follows isValidBlock, and its focus-loss handler is
                // vm.validBlock.
                CircleInputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.addressToEdit.block ?: "",
                    onValueChange = updateBlockName,
                    placeholder = AddressDetailsScreenSingletons.blockHint,
                    errorId = if (state.validationsErrors.isValidBlock) null else com.cylelio.cui.R.string.required_label,
                    controller = controller,
                    focusRequester = requester,
                    onFocusLost = { vm.validBlock() }
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                // Building field. Its error follows isValidBuilding, and losing focus calls
                // vm.validateBuilding.
                CircleInputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.addressToEdit.building ?: "",
                    onValueChange = updateBuilding,
                    placeholder = AddressDetailsScreenSingletons.houseBuildingHint,
                    errorId = if (state.validationsErrors.isValidBuilding) null else com.cylelio.cui.R.string.required_label,
                    controller = controller,
                    focusRequester = requester,
                    onFocusLost = { vm.validateBuilding() }
                )
            }

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

            // Apartment and floor follow the same two-column equal-weight layout as the block row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Apartment or office field. Its error follows isValidApartment, and losing focus
                // calls vm.validateApartment.
                CircleInputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.addressToEdit.apartmentOffice ?: "",
                    onValueChange = updateApartmentOffice,
                    placeholder = AddressDetailsScreenSingletons.apartmentHint,
                    errorId = if (state.validationsErrors.isValidApartment) null else com.cylelio.cui.R.string.required_label,
                    controller = controller,
                    focusRequester = requester,
                    onFocusLost = { vm.validateApartment() }
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                // Floor field. Its error follows isValidFloor, and losing focus calls
                // vm.validateFloor.
                CircleInputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.addressToEdit.floor ?: "",
                    onValueChange = updateFloorName,
                    placeholder = AddressDetailsScreenSingletons.floorHint,
                    errorId = if (state.validationsErrors.isValidFloor) null else com.cylelio.cui.R.string.required_label,
                    controller = controller,
                    focusRequester = requester,
                    onFocusLost = { vm.validateFloor() }
                )
            }

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
            // Unlike the fields above, extra directions passes no errorId and no onFocusLost, so
            // this screen never shows a validation error for it.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = state.addressToEdit.extraDirections ?: "",
                onValueChange = updateExtraDirection,
                placeholder = AddressDetailsScreenSingletons.additionalDirectionsHint,
                focusRequester = requester,
                controller = controller
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
            // Address nickname field. Its error follows isValidAddressName, and losing focus calls
            // vm.validateAddressName.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                errorId = if (state.validationsErrors.isValidAddressName) null else com.cylelio.cui.R.string.required_label,
                text = state.addressToEdit.addressName ?: "",
                onValueChange = updateAddressName,
                placeholder = AddressDetailsScreenSingletons.addressNickNameHint,
                focusRequester = requester,
                controller = controller,
                onFocusLost = { vm.validateAddressName() }
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))
            // The phone row puts a fixed-width country code next to the number field, which takes
            // the remaining width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The country code comes from state.countryPhoneCode. onValueChange ignores input,
                // so typed text is dropped and the field keeps showing the state value. This field
                // uses top padding space5x while the number field uses space1x.
                CircleInputTextField(
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space5x)
                        .width(72.dp)
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.countryPhoneCode ?: "",
                    onValueChange = {},
                    focusRequester = requester,
                    controller = controller
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                // The error has three outcomes. If isValidPhone holds, errorId is null. If it
                // fails and the number is null or empty, the field shows required_label. If it
                // fails with text present, it shows phone_is_not_valid_label. For example, "" with
                // the flag false gives required_label, and "12" gives phone_is_not_valid_label.
                // The field uses a numeric keyboard, and its IME action is Done because it is the
                // last input.
                CircleInputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = CircleTheme.spacings.space1x)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.addressToEdit.mobile?.mobileNo ?: "",
                    onValueChange = updateMobileNumber,
                    placeholder = AddressDetailsScreenSingletons.phoneNumberHint,
                    errorId = if (state.validationsErrors.isValidPhone) null else if (state.addressToEdit.mobile?.mobileNo.isNullOrEmpty()) com.cylelio.cui.R.string.required_label else com.cylelio.cui.R.string.phone_is_not_valid_label,
                    controller = controller,
                    focusRequester = requester,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onFocusLost = { vm.validatePhone() }
                )
            }
            // Weighted spacer between the last input row and the divider.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .weight(1f)
            )
            // A 1dp grey divider drawn as a Spacer's background, placed 36dp below the spacer
            // above.
            Spacer(
                modifier = Modifier
                    .padding(top = 36.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(CircleTheme.colors.greyBorder)
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
            // Saving is enabled only while validationsErrors.allValid is true. A click calls
            // process, which AddressDetailsScreen routes to vm.process.
            Button(
                onClick = { process() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x
                    ),
                enabled = state.validationsErrors.allValid,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = Color(0xFFE0E0E0)
                )
            ) {
                Text(
                    text = stringResource(id = com.cylelio.cui.R.string.save_address),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = if (state.validationsErrors.allValid) {
                        CircleTheme.colors.yellowNeon
                    } else {
                        Color(color = 0xFFA0A0A0)
                    },
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.buttonLarge
                )
            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
        }
        // The effect is keyed on the message text, so each distinct non-blank message launches it
        // once. showSnackbar suspends until the snackbar is dismissed or times out, and only then
        // does markMessageAsRead run. Setting the same text again without it going blank in
        // between keeps the key unchanged, so no new snackbar appears. If the message turns blank
        // while a snackbar is showing, the effect leaves composition and its coroutine is
        // cancelled.
        if (state.message.isNotBlank()) {
            LaunchedEffect(key1 = state.message) {
                errorHostState.showSnackbar(
                    message = state.message,
                    actionLabel = dismiss
                )
                markMessageAsRead()
            }
        }

        // A full-size Box hosts the snackbar at bottom center.
        Box(modifier = Modifier
            .fillMaxSize()) {
            // onDismiss dismisses the current snackbar data. This resumes the suspended
            // showSnackbar in the effect above, which then calls markMessageAsRead.
            CircleSnackBar(
                hostState = errorHostState,
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                backgroundColor = CircleTheme.colors.secondaryRed,
                onDismiss = {
                    errorHostState.currentSnackbarData?.dismiss()
                }
            )
        }

    }
}

/**
 * A map centred on lng at zoom 16 with a custom scaled pin and an adjust button. The default lng
 * only applies when no value is passed, and Content always passes one.
 */
@Composable
private fun MapPreview(
    modifier: Modifier = Modifier,
    lng: LatLng = LatLng(20.0, 20.0),
    onAdjustClick: () -> Unit = {}
) {
    // Remembered so the same MapProperties instance is reused on every recomposition. The
    // my-location layer is off.
    val mapProperties = remember {
        MapProperties(isMyLocationEnabled = false)
    }
    // The compass, map toolbar, my-location button and zoom controls are hidden. Rotate and scroll
    // gestures are on, but scrolling is off while a rotate or zoom gesture is in progress.
    val mapUiSettings = remember {
        MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = true,
            scrollGesturesEnabled = true,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            zoomControlsEnabled = false
        )
    }

    // The camera state is saved with CameraPositionState.Saver, so it survives recreation. lng and
    // zoom 16 are used only when the state is first created. Later lng changes reach the camera
    // through the LaunchedEffect below.
    val cameraPositionState: CameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState(
                position = CameraPosition.fromLatLngZoom(
                    lng,
                    16f
                )
            )
        }

    val context = LocalContext.current
    val density = LocalDensity.current
    // The pin is decoded once, because remember has no keys, using ARGB_8888. It is then scaled to
    // 34x53dp converted to pixels at the current density; at density 2.0 that is 68x106 px.
    // Passing true for the filter argument smooths the scaled image.
    val pinBitmap: Bitmap = remember {
        BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
            .let { options ->
                BitmapFactory.decodeResource(
                    context.resources,
                    com.cylelio.cui.R.drawable.circle_pin,
                    options
                )
            }.let {
                Bitmap.createScaledBitmap(
                    it,
                    with(density) { 34.dp.toPx() }.toInt(),
                    with(density) { 53.dp.toPx() }.toInt(),
                    true
                )
            }
    }

    // This runs again whenever lng changes. It moves the camera target there instantly rather than
    // animating, and newLatLng keeps the current zoom.
    LaunchedEffect(lng) {
        cameraPositionState
            .move(CameraUpdateFactory.newLatLng(lng))
    }
    // The border and the clip use the same 12dp-corner shape, so the map is cut to the rounded
    // outline the border draws.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white)
            .border(
                width = 1.dp,
                color = CircleTheme.colors.greyBorder,
                shape = CircleTheme.shapes.medium.copy(CornerSize(12.dp))
            )
            .clip(CircleTheme.shapes.medium.copy(CornerSize(12.dp)))
    ) {
        GoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    CircleTheme.colors.white,
                    shape = CircleTheme.shapes.medium
                ),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings
        ) {
            // A MarkerState is built from the camera target each time this content composes. The
            // pin therefore follows wherever the camera is centred, including after the move done
            // by the LaunchedEffect.
            val state: MarkerState = MarkerState(cameraPositionState.position.target)
            Marker(
                state = state,
                icon = BitmapDescriptorFactory.fromBitmap(pinBitmap)
            )
        }
        // The adjust button is aligned to the bottom center of the map, 35dp tall with zero
        // content padding. Its content comes from AddressDetailsScreenSingletons, and a click
        // calls onAdjustClick.
        OutlinedButton(
            onClick = { onAdjustClick() },
            modifier = Modifier
                .padding(bottom = CircleTheme.spacings.space5x)
                .wrapContentWidth()
                .height(
                    height = 35.dp
                )
                .padding(
                    start = CircleTheme.spacings.space3x,
                    end = CircleTheme.spacings.space3x
                )
                .align(Alignment.BottomCenter),
            shape = MaterialTheme.shapes.medium.copy(CornerSize(25.dp)),
            border = BorderStroke(
                width = 1.dp,
                color = CircleTheme.colors.black
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CircleTheme.colors.white
            ),
            contentPadding = PaddingValues(0.dp),
            content = AddressDetailsScreenSingletons.adjustPinButtonContent,
        )
    }
}

/**
 * Card that shows an "area" caption above the area name, with a change button that calls onChange.
 */
@Composable
private fun AreaView(
    modifier: Modifier = Modifier,
    area: String = "",
    onChange: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(all = CircleTheme.spacings.space5x),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        elevation = CircleTheme.spacings.space3x
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(all = CircleTheme.spacings.space5x),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted.
            Icon(
                painter = painterResource(com.cylelio.cui.R.drawable.icon_checkout_address),
                contentDescription = "Change address icon",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(CircleTheme.spacings.space3x))
            // The weighted text column takes all the row width left between the icon and the
            // change button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(com.cylelio.cui.R.string.area),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
                Text(
                    text = area,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.typography.body1
                )
            }
            Spacer(Modifier.width(CircleTheme.spacings.space3x))
            // In Content, onChange is onAdjustClick, so this button does the same as the map's
            // adjust button.
            TextButton(
                onClick = onChange,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                content = AddressDetailsScreenSingletons.changeButtonContent,
            )
        }
    }
}
