/*
 * Injects its dependencies, obtains SavedCardsVM and renders a Compose screen of saved credit
 * cards under a header whose back action finishes the activity. A network check on each ON_START
 * and on retry chooses between the card screen and a no-internet overlay. When the check turns
 * from offline to online, the view model reloads through getCustomer and onActivityCreated.
 * SavedCreditCardsScreen collects viewState and shows a loader, an empty state or a list split
 * into primary and other cards, and it opens one of two bottom sheets for per-card actions.
 * Message and success fields in the state drive snackbars, and each snackbar is followed by a
 * reset call on the view model.
 */
package com.velrivex.savedcardspresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylelio.cui.utils.isNoInternetError
import com.cylelio.cui_compose.CircleConfirmationMessageSnackBar
import com.cylelio.cui_compose.CircleEmptyViewNewDesign
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import kotlinx.coroutines.launch

/**
 * Hosts the saved-cards screen. The view model is created from the injected factory, so injection
 * in onCreate has to finish before anything reads vm.
 */
class SavedCreditCardsActivity : LocaleAwareActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Resolved on first access. Reading vm before inject() has set viewModelFactory throws
     * UninitializedPropertyAccessException, because the lateinit property is still unset.
     */
    val vm by lazy {
        ViewModelProvider(this, viewModelFactory)[SavedCardsVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first. The next line then builds the component from the application,
        // which must implement ComponentCreator, and fills viewModelFactory.
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<SavedCreditCardComponent>().inject(this)

        setContent {
            CircleTheme {
                val backgroundColor = CircleTheme.colors.white

                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current
                // Keyed on backgroundColor, so the status bar colour is applied again only when
                // the theme colour changes. The empty onDispose leaves the colour as it is when
                // the effect leaves composition.
                DisposableEffect(backgroundColor) {
                    systemUiController.setStatusBarColor(
                        color = backgroundColor,
                        darkIcons = true,
                    )
                    onDispose { }
                }

                Scaffold(scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeader(
                            modifier = Modifier,
                            title = stringResource(id = R.string.managed_cards),
                            iconsTintColor = CircleTheme.colors.black,
                            backgroundColor = CircleTheme.colors.white,
                            backIcon = R.drawable.ic_new_back_icon,
                            style = CircleTheme.newTypography.headingSm
                        ) {
                            finish()
                        }
                    }) { contentPaddings ->
                    val retryKey = remember { mutableStateOf(true) }
                    // Starts as true, so the first composition shows the card screen. The first
                    // ON_START therefore finds wasShowing true and does not reload, and the
                    // initial load comes from onActivityCreated at the end of setContent.
                    val showRegistrationScreen = remember {
                        mutableStateOf(true)
                    }

                    val lifecycleOwner = LocalLifecycleOwner.current
                    DisposableEffect(key1 = lifecycleOwner) {
                        val lifecycleEventObserver =
                            LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_START) {
                                    // Reloads only on a change from offline to online. For
                                    // example, the overlay is showing (false) and the user comes
                                    // back with network: the value becomes true, wasShowing is
                                    // false, and both view model calls run. If the screen was
                                    // showing and is still connected, nothing is reloaded.
                                    val wasShowing = showRegistrationScreen.value
                                    showRegistrationScreen.value =
                                        isConnectedToNetwork(context)
                                    if (!wasShowing && showRegistrationScreen.value) {
                                        vm.getCustomer()
                                        vm.onActivityCreated()
                                    }
                                }
                            }
                        // The observer is removed in onDispose. Without that, a new lifecycleOwner
                        // would add a second observer while the old one stayed registered.
                        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
                        }
                    }
                    // Toggling the key forces the content below to be recreated
                    key(retryKey.value) {
                        // The flag is set only by the ON_START observer and the retry handler
                        // below, both from isConnectedToNetwork.
                        if (showRegistrationScreen.value) {
                            SavedCreditCardsScreen(
                                modifier = Modifier
                                    .background(CircleTheme.colors.white)
                                    .padding(contentPaddings)
                                    .padding(
                                        start = CircleTheme.spacings.space7x,
                                        end = CircleTheme.spacings.space7x
                                    ), vm = vm, onAddNewCard = {
                                    vm.addNewCard(this@SavedCreditCardsActivity)
                                }
                            )
                        } else {
                            // Retry checks the network again and reloads only if it is connected.
                            // It flips retryKey in every case, so even when still offline the
                            // keyed block is recreated and loses its remembered state.
                            NoInternetOverlay(onRetry = {
                                showRegistrationScreen.value = isConnectedToNetwork(context)
                                if (showRegistrationScreen.value) {
                                    vm.getCustomer()
                                    vm.onActivityCreated()
                                }
                                retryKey.value = !retryKey.value
                            })
                        }
                    }

                }
            }
            // Runs inside the setContent lambda during composition of the root content, after
            // CircleTheme. This is the load path for a normal start, since the ON_START observer
            // reloads only after an offline-to-online change.
            vm.onActivityCreated()
        }
    }
}

/**
 * Renders one of three states, loading, empty or list, from vm.viewState. It turns state flags
 * into snackbars and keeps two action sheets, one for primary cards and one for other cards, that
 * share a single selected cardId.
 */
@Composable
fun SavedCreditCardsScreen(
    modifier: Modifier = Modifier,
    vm: SavedCardsVM,
    onAddNewCard: () -> Unit
) {

    // Every branch and effect below reads this collected state, so each new viewState emission
    // recomposes the whole screen.
    val initialBalanceState by vm.viewState.collectAsState()
    val errorState = remember { SnackbarHostState() }
    val confirmationState = remember { SnackbarHostState() }
    val dismiss = stringResource(id = R.string.cancel)

    // skipHalfExpanded means show() moves this sheet straight from Hidden to Expanded, with no
    // half-open stop.
    val cardSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true

    )
    val primaryCardSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()
    // Id of the card whose actions sheet is open
    var cardId by remember {
        mutableStateOf("")
    }
    val cardAdded = stringResource(id = R.string.credit_card_added_sccessfully)
    val cardDelete = stringResource(id = R.string.credit_card_deleted_sccessfully)
    val cardDefaultSuccess = stringResource(id = R.string.credit_card_defaulted_sccessfully)
    // showSnackbar suspends until the snackbar is dismissed or times out, so resetMessage runs
    // only afterwards. No-internet messages are neither shown nor reset here. If the reset blanks
    // the message, the effect starts again on the new key and does nothing because of the
    // isNotBlank check.
    LaunchedEffect(initialBalanceState.message) {
        if (initialBalanceState.message.isNotBlank() && !initialBalanceState.message.isNoInternetError()) {
            errorState.showSnackbar(initialBalanceState.message, dismiss)
            vm.resetMessage()
        }
    }

    // The three success effects share confirmationState. Because SnackbarHostState runs
    // showSnackbar calls one at a time, two successes that arrive together show in turn, and each
    // flag is reset only after its own snackbar ends.
    LaunchedEffect(key1 = initialBalanceState.saveCardSuccessFull) {
        if (initialBalanceState.saveCardSuccessFull) {
            confirmationState.showSnackbar(cardAdded, dismiss)
            vm.resetSaved()
        }
    }
    LaunchedEffect(key1 = initialBalanceState.deleteCardSuccessFull) {
        if (initialBalanceState.deleteCardSuccessFull) {
            confirmationState.showSnackbar(cardDelete, dismiss)
            vm.resetDelete()
        }
    }
    LaunchedEffect(key1 = initialBalanceState.defaultCardSuccessFull) {
        if (initialBalanceState.defaultCardSuccessFull) {
            confirmationState.showSnackbar(cardDefaultSuccess, dismiss)
            vm.resetDefault()
        }
    }

    // While refreshing, the loader replaces both the empty state and the list, but the sheets and
    // snackbar hosts below are still composed.
    if (initialBalanceState.isRefreshing) {
        CuiLoader()
    } else {
        // The empty state is shown only when both lists are empty. One non-empty list is enough to
        // show the list branch.
        if (initialBalanceState.primaryCards.isEmpty() && initialBalanceState.otherCards.isEmpty()) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                CircleEmptyViewNewDesign(
                    Modifier,
                    painterResource(id = R.drawable.credit_cards_empty),
                    stringResource(id = R.string.you_have_no_saved_cards),
                    stringResource(id = R.string.add_you_card_to_pay_faster)
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

                AddNewCardButton(onClick = onAddNewCard)
            }
        } else {
            // contentPadding adds 7x spacing above the first item and 130.dp of space after the
            // final AddNewCardItem.
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),

                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space7x),
                contentPadding = PaddingValues(
                    top = CircleTheme.spacings.space7x,
                    bottom = 130.dp
                )
            ) {
                // Header and subheader items are added only when the section has cards, so an
                // empty section leaves no heading.
                if(initialBalanceState.primaryCards.isNotEmpty()) {
                    item {
                        PrimaryCardsHeader()
                    }
                    item {
                        PrimaryCardsSubheader()
                    }
                    // Items are addressed by index into primaryCards. The more-actions click
                    // stores the card's id in the shared cardId before opening the primary sheet,
                    // so the sheet reads the id of the card tapped last.
                    items(initialBalanceState.primaryCards.size) { index ->
                        PrimaryCardItem(
                            card = initialBalanceState.primaryCards[index],
                            onMoreActionsClick = { id ->
                                cardId = id
                                coroutineScope.launch { primaryCardSheetState.show() }
                            }
                        )
                    }
                }
                if(initialBalanceState.otherCards.isNotEmpty()) {
                    item {
                        OtherCardsHeader()
                    }
                    item {
                        OtherCardsSubheader()
                    }

                    // Same pattern as the primary section, but this opens cardSheetState, the
                    // sheet that also offers make-default.
                    items(initialBalanceState.otherCards.size) { index ->
                        OtherCardItem(
                            card = initialBalanceState.otherCards[index],
                            onMoreActionsClick = { id ->
                                cardId = id
                                coroutineScope.launch { cardSheetState.show() }
                            }
                        )
                    }
                }

                // Always the last item, after both sections, whichever of them are present.
                item {
                    AddNewCardItem(onAddNewCard)
                }
            }
        }
    }
    // Sheet for non-primary cards. Its callbacks receive the card id from the sheet and pass
    // cardSheetState, so the helper can act on this sheet's state. The trailing content lambda is
    // empty, so the layout adds only the sheet and its 35% black scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            SavedCardMoreActionsSheet(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                cardId = cardId,
                onMakeDefault = {
                    setDefaultCard(
                        vm = vm,
                        coroutineScope = coroutineScope,
                        bottomSheetState = cardSheetState,
                        cardId = it
                    )
                },
                onDeleteCard = {
                    deleteCard(vm, coroutineScope, cardSheetState, it)
                })
        },
        sheetState = cardSheetState,
        scrimColor = Color.Black.copy(0.35f),
        sheetBackgroundColor = CircleTheme.colors.transparent,
        sheetContentColor = CircleTheme.colors.transparent,
        modifier = Modifier
    ) {

    }

    // No setDefaultCard action here, unlike the sheet above. Delete hides this sheet's state, not
    // cardSheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            SavedCardMoreActionsSheetForPrimary(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                cardId = cardId,
                onDeleteCard = {
                    deleteCard(vm, coroutineScope, primaryCardSheetState, it)
                })
        },
        sheetState = primaryCardSheetState,
        scrimColor = Color.Black.copy(0.35f),
        sheetBackgroundColor = CircleTheme.colors.transparent,
        sheetContentColor = CircleTheme.colors.transparent,
        modifier = Modifier
    ) {

    }
    // Error snackbar at the bottom. Its action dismisses the current snackbar, which lets the
    // suspended showSnackbar in the message effect return and run resetMessage.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleSnackBar(
            errorState,
            Modifier.align(Alignment.BottomCenter),
            CircleTheme.colors.secondaryRed,
            {
                errorState.currentSnackbarData?.dismiss()
            }
        )
    }
    // Both snackbar boxes fill the screen and align their snackbars at the bottom centre, so an
    // error and a confirmation shown together overlap.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleConfirmationMessageSnackBar(
            confirmationState,
            Modifier.align(Alignment.BottomCenter),
            R.drawable.checkmark
        )
    }
}

/**
 * A flat pill button with zero elevation in every state, a fixed height of 50.dp and a width that
 * wraps its label. Its padding is zero, so any spacing comes from AddNewCardButtonLabel.
 */
@Composable
fun AddNewCardButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = CircleTheme.shapes.circle,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFFEDEEEE),
            disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
        ),
        contentPadding = PaddingValues(0.dp),
        content = {
            AddNewCardButtonLabel()
        },
        modifier = Modifier
            .wrapContentWidth()
            .height(50.dp)
    )
}
