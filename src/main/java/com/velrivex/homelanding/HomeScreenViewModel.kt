/*
 * Keeps the home landing screen's UI state in one flow. Cart totals, the current address and the
 * selected vertical come from shared caches, while area name, free-delivery and ratings data come
 * from injected repositories. The init block keeps the four cached fields in sync, and on every
 * change it restarts a single area-name lookup tracked in areaJob. The screen calls the public
 * methods; each launches in viewModelScope, writes its result into the one State flow and puts any
 * failure text in errorMessage. Requests to open or close the bottom sheet travel separately as
 * one-shot UiEvent values.
 */
package com.velrivex.homelanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.CartCache
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.repositories.RatingsRepository
import com.cylelio.cui.utils.orZero
import com.cylelio.db.LocalVertical
import com.cylelio.db.VerticalsCache
import com.cylelio.db.defaultVertical
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.LocationCache.CachedAddress
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.models.orders.RatingsUnratedNextModel
import com.cylelio.models.orders.SubmitRatingsModel
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Anvil contributes this class to the ActivityScope ViewModel multibinding, keyed by its own class
 * through ViewModelKey.
 */
@DaggerActivityScope
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = ViewModel::class
)
@ViewModelKey(HomeScreenViewModel::class)
class HomeScreenViewModel @Inject constructor(
    private val locationRepo: LocationRepo,
    private val cartRepository: CartRepository,
    internal val ratingsRepository: RatingsRepository
) : ViewModel() {

    /**
     * Immutable snapshot that the screen renders; every change goes through copy inside update, so
     * each coroutine replaces only the fields it names.
     */
    data class State(
        val cartValue: Double = 0.0,
        val cartCount: Int = 0,
        val address: CachedAddress? = null,
        val vertical: LocalVertical = defaultVertical,
        val areaName: String? = null,
        val freeDeliveryModel: FreeDeliveryModel? = null,
        val errorMessage: String = "",
        val ratingsChipItems: List<RatingChipsModel>? = null,
        val ratingsUnratedNextModel: RatingsUnratedNextModel? = null
    )

    /**
     * Starts from the State defaults, so cart values are zero and the vertical is defaultVertical
     * until the caches emit.
     */
    internal val _viewState = MutableStateFlow(State())
    val viewState: StateFlow<State> = _viewState

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is lost rather than replayed
     * later.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    init {
        viewModelScope.launch {
            // combine emits only after each of the four flows has produced a value, then again
            // whenever any one changes; a cart count going from 2 to 3 yields a new State carrying
            // the latest total, address and vertical.
            combine(
                CartCache.cartTotal,
                CartCache.cartCount,
                LocationCache.currentAddress,
                VerticalsCache.currentVertical
            ) { cartTotal, cartCount, address, vertical ->
                val state = State(
                    cartValue = cartTotal,
                    cartCount = cartCount,
                    address = address,
                    vertical = vertical
                )
                state
            }
                .collectLatest { state ->
                    _viewState.update {
                        // Copies only these four fields onto the current state, so areaName,
                        // free-delivery, ratings and errorMessage written by other methods survive
                        // each cache emission.
                        it.copy(
                            cartValue = state.cartValue,
                            cartCount = state.cartCount,
                            address = state.address,
                            vertical = state.vertical
                        )
                    }
                    // getArea cancels any area lookup still running and starts one for this state.
                    getArea(state.address)
                }
        }
    }

    /**
     * The last lookup launched by getArea, kept so that a newer address can cancel it before its
     * result overwrites areaName.
     */
    private var areaJob: Job? = null

    // Falls back to the Google area name when the own lookup fails.
    internal fun getArea(cachedAddress: CachedAddress?) {
        // Cancelling first drops the work for a superseded address, so areaName follows the most
        // recent address.
        areaJob?.cancel()
        areaJob = viewModelScope.launch {
            runCatching {
                // A null address is not skipped: lat and lng still go through orZero and the
                // lookup runs, and a null area result clears areaName.
                locationRepo.getAreaName(
                    cachedAddress?.lat.orZero(),
                    cachedAddress?.lng.orZero()
                ).let { area ->
                    _viewState.update { it.copy(areaName = area?.name) }
                }
            }.onFailure {
                // Rethrows cancellation so a lookup cancelled by a newer getArea call ends here
                // instead of falling through to the Google lookup for a stale address.
                if (it is CancellationException) throw it
                // Runs for any other failure and stores its result directly as areaName.
                locationRepo.getGoogleAreaName(
                    cachedAddress?.lat.orZero(),
                    cachedAddress?.lng.orZero()
                ).let { address ->
                    _viewState.update { it.copy(areaName = address) }
                }
            }
        }
    }

    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            // Each ResultModel branch writes a single field, so a success leaves any earlier
            // errorMessage in place.
            when (val freeInformation = cartRepository.getFreeDeliveryInformation()) {
                is ResultModel.Failure -> {
                    _viewState.update {
                        it.copy(
                            errorMessage = freeInformation.error.message.orEmpty()
                        )
                    }
                }

                is ResultModel.Success -> {
                    _viewState.update {
                        it.copy(freeDeliveryModel = freeInformation.data)
                    }
                }
            }
        }
    }

    fun getRatingsReasons(count: Int) {
        viewModelScope.launch {
            // async followed at once by await suspends just as a direct call would, and the
            // returned list replaces ratingsChipItems as a whole.
            val ratingsReasons = async { ratingsRepository.getRatingsReasons(count) }.await()

            _viewState.update {
                it.copy(
                    ratingsChipItems = ratingsReasons
                )
            }
        }
    }

    fun getRatingsUnratedNext() {
        viewModelScope.launch {
            // runCatching sends an exception thrown by the repository down the same errorMessage
            // path used for a Failure result.
            runCatching {
                when (val ratingsUnratedNext = ratingsRepository.getRatingsUnratedNext()) {
                    is ResultModel.Failure -> {
                        _viewState.update {
                            it.copy(
                                errorMessage = ratingsUnratedNext.error.message.orEmpty()
                            )
                        }
                    }

                    is ResultModel.Success -> {
                        // State is written before the event is emitted, so a collector reacting to
                        // ShowBottomSheet already sees ratingsUnratedNextModel in viewState.
                        _viewState.update {
                            it.copy(ratingsUnratedNextModel = ratingsUnratedNext.data)
                        }

                        _uiEvent.emit(UiEvent.ShowBottomSheet)
                    }
                }
            }.onFailure { error ->
                _viewState.update {
                    it.copy(
                        errorMessage = error.message.orEmpty()
                    )
                }
            }
        }
    }

    fun skipRatings(
        referenceNumber: String
    ) {
        viewModelScope.launch {
            // An empty reference number ends the call silently: no request, no error text and no
            // CloseBottomSheet event.
            if (referenceNumber.isEmpty().not()) {
                when (val skipRatings =
                    ratingsRepository.skipRatings(
                        referenceNumber
                    )) {
                    is ResultModel.Failure -> {
                        _viewState.update {
                            it.copy(
                                errorMessage = skipRatings.error.message.orEmpty()
                            )
                        }
                    }

                    is ResultModel.Success -> {
                        // CloseBottomSheet is sent only when the skip succeeds; a failure sets
                        // errorMessage and sends no event.
                        _uiEvent.emit(UiEvent.CloseBottomSheet)
                    }
                }
            }
        }
    }

    fun submitRatings(
        referenceNumber: String,
        model: SubmitRatingsModel
    ) {
        viewModelScope.launch {
            // Unlike skipRatings, this sends the reference number without an emptiness check, and
            // neither branch emits a UiEvent.
            when (val submitRatings =
                ratingsRepository.submitRatings(referenceNumber, model)) {
                is ResultModel.Failure -> {
                    _viewState.update {
                        it.copy(
                            errorMessage = submitRatings.error.message.orEmpty()
                        )
                    }
                }

                is ResultModel.Success -> {
                    // No state change on success.
                }
            }
        }
    }

    /**
     * One-shot commands sent through uiEvent rather than kept in State, so a screen that
     * resubscribes does not open or close the sheet a second time.
     */
    sealed class UiEvent {

        data object ShowBottomSheet : UiEvent()
        data object CloseBottomSheet : UiEvent()
    }
}
