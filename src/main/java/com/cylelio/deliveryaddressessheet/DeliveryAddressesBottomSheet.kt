/*
 * Shows a modal bottom sheet where the user picks a delivery location: a current-location row,
 * saved addresses and an entry for choosing a new location, all drawn from the view model's view
 * state. DeliveryAddressesBottomSheet collects that state and holds the fine-location permission
 * state, the permission-dialog flag and the settings launcher. It passes them as values and
 * callbacks to sheetContent, which stacks a header over a LazyColumn filled by sheetItems. The row
 * composables only draw and report clicks through lambdas, so every side effect happens in the
 * view model or in callbacks supplied by the caller. The enable-location action either opens the
 * system settings resolution or shows the permission dialog, depending on whether permission is
 * granted and the state holds a settings check.
 */
package com.cylelio.deliveryaddressessheet

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.cylelio.addressesappservices.formatAddress
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRequestState
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.location.ShowLocationSettingsCheck

/**
 * Entry point of the sheet. The caller owns the ModalBottomSheetState and the navigation
 * callbacks. This function only wires the view model's state and location handling into the sheet
 * content, and it draws nothing behind the sheet.
 */
@Composable
@ExperimentalMaterialApi
@OptIn(ExperimentalPermissionsApi::class)
fun DeliveryAddressesBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    vm: DeliveryAddressSheetVM,
    onLocationSelected: (Double, Double, String?, AddressModel?, String?) -> Unit,
    openMap: () -> Unit,
    onCloseClick: () -> Unit,
    showNetworkError: () -> Unit,
) {
    // Recomposes on every emission of vm.viewState. The requestPermission lambda below reads
    // viewState from the composition that created it, so it sees the latest emitted myLocation.
    val viewState by vm.viewState.collectAsState()
    val context = LocalContext.current
    // Only a grant triggers vm.checkCurrentLocation. A denial leaves the view state untouched, so
    // the current-location row keeps showing its enable button.
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        onPermissionResult = {
            if (it) {
                vm.checkCurrentLocation(context)
            }
        }
    )
    // Keyed on the permission status, so the Boolean is recomputed only when the status object
    // changes. Anything other than Granted counts as not granted.
    val isLocationPermissionGranted = remember(permissionState.status) {
        permissionState.status is PermissionStatus.Granted
    }
    // Plain remember, not rememberSaveable, so an open dialog is not restored when the activity is
    // recreated.
    val showLocationDialog = remember {
        mutableStateOf(false)
    }

    // Location switched off: the dialog that turns it on, then a fresh current-location check.
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // The activity result is ignored. The location is checked again whether the user
            // accepted or cancelled the settings dialog, and the view model's new state drives the
            // row.
            vm.checkCurrentLocation(context)
        }

    // Confirming the dialog starts the system permission request and hides the dialog at once. The
    // outcome comes back through onPermissionResult above, not through this dialog.
    if (showLocationDialog.value) {
        LocationPermissionDialog(
            dismiss = { showLocationDialog.value = false },
            enablePermission = {
                permissionState.launchPermissionRequest()
                showLocationDialog.value = false
            }
        )
    }
    // The sheet background and content colours are transparent so that only the Card inside is
    // visible, over a scrim of black at 35% alpha. The trailing content lambda is empty, so
    // nothing is drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        modifier = modifier,
        sheetBackgroundColor = CircleTheme.colors.transparent,
        sheetContentColor = CircleTheme.colors.transparent,
        scrimColor = Color.Black.copy(alpha = .35f),
        sheetContent = {
            sheetContent(
                modifier = Modifier,
                viewState = viewState,
                context = context,
                isLocationPermissionGranted = isLocationPermissionGranted,
                requestPermission = {
                    val settingsCheck = viewState.myLocation as? ShowLocationSettingsCheck
                    if (isLocationPermissionGranted && settingsCheck != null) {
                        // Reached only when permission is already granted and myLocation is a
                        // ShowLocationSettingsCheck. The resolution carried by its exception is
                        // wrapped in an IntentSenderRequest, and locationSettingsLauncher
                        // re-checks the location when it returns.
                        locationSettingsLauncher.launch(
                            IntentSenderRequest.Builder(settingsCheck.exception.resolution).build()
                        )
                    } else {
                        // Every other case opens the permission dialog. For example, permission
                        // granted with LocationNotAvailable lands here, and so does permission
                        // missing with ShowLocationSettingsCheck.
                        showLocationDialog.value = true
                    }
                },
                onCloseClick = onCloseClick,
                unDefaultAddress = vm::unDefaultAddress,
                onLocationSelected = onLocationSelected,
                openMap = openMap,
                showNetworkError = showNetworkError
            )
        }
    ) {

    }
}

/**
 * Draws a card with rounded top corners and square bottom corners, so it sits flush with the
 * bottom of the screen. The modifier parameter is applied to the LazyColumn, not to the Card or
 * Column.
 */
@Composable
private fun sheetContent(
    modifier: Modifier,
    viewState: DeliveryAddressSheetVM.ViewState,
    context: Context,
    isLocationPermissionGranted: Boolean,
    requestPermission: () -> Unit,
    onCloseClick: () -> Unit,
    unDefaultAddress: () -> Unit,
    onLocationSelected: (Double, Double, String?, AddressModel?, String?) -> Unit,
    openMap: () -> Unit,
    showNetworkError: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = CircleTheme.colors.white,
        shape = CircleTheme.shapes.large.copy(
            bottomStart = CornerSize(0.dp),
            bottomEnd = CornerSize(0.dp)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Spacer(modifier = Modifier.size(CircleTheme.spacings.space5x))
            // A spacer of the theme's space5x size sits above and below the header.
            Header(onCloseClick = onCloseClick)
            Spacer(modifier = Modifier.size(CircleTheme.spacings.space5x))
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                // All callbacks and the permission flag are forwarded unchanged, so each item
                // built by sheetItems reports to the same handlers set up in
                // DeliveryAddressesBottomSheet.
                sheetItems(
                    state = viewState,
                    context = context,
                    onLocationSelected = onLocationSelected,
                    showNetworkError = showNetworkError,
                    isLocationPermissionGranted = isLocationPermissionGranted,
                    requestPermission = requestPermission,
                    unDefaultAddress = unDefaultAddress,
                    openMap = openMap,
                )
            }
        }
    }
}

/**
 * Keeps the title centred. On the left, a 20dp spacer plus the 20dp icon make 40dp, which matches
 * the 40dp spacer on the right, so the weighted text gets equal margins on both sides.
 */
@Composable
private fun Header(
    onCloseClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(20.dp))
        Icon(
            painter = painterResource(id = R.drawable.new_close),
            contentDescription = "close",
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    // Only the 20dp close icon is clickable; the rest of the header ignores taps.
                    onCloseClick()
                },
            tint = CircleTheme.colors.black
        )

        Text(
            stringResource(id = R.string.choose_delivery_location),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true),
            color = CircleTheme.colors.black,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = CircleTheme.newTypography.headingMd
        )

        Spacer(modifier = Modifier.size(40.dp))
    }
}

/**
 * Draws one saved address in a fixed 100dp-high row. isDefault is nullable, and only an exact true
 * marks the default: it gets a grey background and a trailing tick, while false and null both draw
 * as ordinary white rows.
 */
@Composable
internal fun AddressCell(
    modifier: Modifier = Modifier,
    context: Context,
    address: AddressModel,
    onClick: () -> Unit,
) {
    val backgroundColor = if (address.isDefault == true) {
        CircleTheme.colors.greyBackground
    } else {
        CircleTheme.colors.white
    }

    val textColor = if (address.isDefault == true) {
        CircleTheme.colors.greyText
    } else {
        CircleTheme.colors.greyText
    }
    // Keyed on the address, so a cell reused for another address after the list reloads formats
    // the new one.
    val formattedAddress = remember(address) {
        // Formatting runs only when the address object changes, not on every recomposition of the
        // cell.
        address.formatAddress(context = context)
    }
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .height(100.dp)
            .background(backgroundColor)
            .padding(CircleTheme.spacings.space8x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.place_icon),
            contentDescription = "location",
            modifier = Modifier.size(36.dp),
            tint = Color.Unspecified
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                )
        ) {
            // The title is filled from addressName and the area's name. A null in either one is
            // passed as an empty string, so the resource still formats without printing "null".
            Text(
                stringResource(id = R.string.address_name, address.addressName ?: "", address.area?.name ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = CircleTheme.newTypography.bodyLgBold
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
            Text(
                formattedAddress,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }
        // The tick appears under the same isDefault == true rule as the grey background.
        if (address.isDefault == true) {
            Icon(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "selected",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Draws the deliver-to-current-location row. The two when expressions have no else branch, so they
 * compile only while these three cases cover every LocationRequestState; a new subtype has to be
 * added to both.
 */
@Composable
internal fun CurrentLocation(
    modifier: Modifier = Modifier,
    currentLocation: LocationRequestState,
    isLocationPermissionGranted: Boolean,
    onEnableLocationClicked: () -> Unit,
    onClick: () -> Unit
) {
    // Only LocationNotAvailable gets the disabled icon. ShowLocationSettingsCheck still shows the
    // normal icon even though the location is off.
    val icon = when(currentLocation) {
        is LocationRetrieveSuccess -> painterResource(id = R.drawable.current_location_icon)
        is ShowLocationSettingsCheck -> painterResource(id = R.drawable.current_location_icon)
        is LocationNotAvailable -> painterResource(id = R.drawable.current_location_icon_disabled)
    }

    // True for every state except LocationRetrieveSuccess. The button below also depends on the
    // permission flag.
    val showEnablePermission = when (currentLocation) {
        is LocationRetrieveSuccess -> false
        is ShowLocationSettingsCheck -> true
        is LocationNotAvailable -> true
    }
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(CircleTheme.spacings.space8x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = icon,
            contentDescription = "location",
            modifier = Modifier.size(36.dp),
            tint = Color.Unspecified
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                )
        ) {
            Text(
                stringResource(id = R.string.deliver_to_current_location),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = CircleTheme.newTypography.bodyLgBold
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
            // Only LocationRetrieveSuccess carries an address to show. Both other states show the
            // location-is-turned-off text.
            Text(
                if (currentLocation is LocationRetrieveSuccess) {
                    currentLocation.address
                } else {
                    stringResource(id = R.string.location_is_turned_off)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdRegular,
                lineHeight = CircleTheme.spacings.lineHeight
            )
        }

        // The enable button shows while the location is unavailable or the permission is missing
        if (showEnablePermission || !isLocationPermissionGranted) {
            // For example, LocationRetrieveSuccess with permission not granted still shows the
            // button, because the condition is an OR. The button calls onEnableLocationClicked,
            // while a tap elsewhere on the row calls onClick.
            Button(
                onClick = onEnableLocationClicked,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                        bottom = CircleTheme.spacings.space5x
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.black),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                ),
                shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp))
            ) {
                // softWrap is false, so the label stays on one line instead of wrapping inside the
                // wrap-content button.
                Text(
                    stringResource(id = R.string.enable_location),
                    color = CircleTheme.colors.white,
                    textAlign = TextAlign.Start,
                    softWrap = false,
                    style = CircleTheme.newTypography.bodyMdBold
                )
            }
        }
    }
}

/**
 * Static row that opens the map through onClick. Its 100dp height matches AddressCell, and it
 * defaults to a no-op when no handler is given.
 */
@Composable
internal fun DeliveryToNewLocation(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .height(100.dp)
            .padding(CircleTheme.spacings.space8x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.deliver_to_new_location),
            contentDescription = "location",
            modifier = Modifier.size(36.dp),
            tint = Color.Unspecified
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                )
        ) {
            Text(
                stringResource(id = R.string.deliver_to_new_location),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = CircleTheme.newTypography.bodyLgBold
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
            Text(
                stringResource(id = R.string.choose_location_map),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = CircleTheme.newTypography.bodyMdBold
            )
        }
    }
}

/**
 * Turning off usePlatformDefaultWidth lets the card span the window width, minus 16dp padding on
 * each side. A back press or outside tap calls dismiss, which only clears the dialog flag.
 */
@Composable
private fun LocationPermissionDialog(
    dismiss: () -> Unit,
    enablePermission: () -> Unit
) {
    Dialog(
        onDismissRequest = { dismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            shape = CircleTheme.shapes.medium,
        ) {
            // LocationPermissionContent is called with the two callbacks, and its result is
            // invoked at once with the trailing () inside the card.
            LocationPermissionContent(dismiss, enablePermission)()
        }
    }
}

/**
 * Holds the same text as Manifest.permission.ACCESS_FINE_LOCATION, which is what the sheet above
 * actually requests. It is top-level and public, so it is visible outside this file.
 */
const val permission = "android.permission.ACCESS_FINE_LOCATION"
