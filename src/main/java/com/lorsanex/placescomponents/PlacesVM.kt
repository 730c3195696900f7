/*
 * Holds the state of a place search screen and fills it from the Google Places client. search
 * turns a query into autocomplete predictions limited to the KW country code, getLatLng turns a
 * chosen place ID into coordinates, and resetSelectedPlace clears those coordinates. All three
 * write to the single ViewState flow; the two request methods set loading true before their
 * request and false once it ends.
 */
package com.lorsanex.placescomponents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

@ContributesMultibinding(ActivityScope::class, ViewModel::class)
@ViewModelKey(PlacesVM::class)
@DaggerActivityScope
class PlacesVM @Inject constructor(
    private val placesClient: PlacesClient,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : ViewModel() {

    /**
     * Starts with loading true, so the screen shows its loading state before any search finishes;
     * predictions and selectedLatLng change only after a successful response.
     */
    data class ViewState(
        val loading: Boolean = true,
        val predictions: List<AutocompletePrediction> = emptyList(),
        val selectedLatLng: LatLng? = null
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState


    /**
     * Each call starts its own coroutine and does not cancel earlier ones, so when searches
     * overlap, the predictions from whichever response arrives last remain.
     */
    fun search(query: String) {
        viewModelScope.launch(appCoroutineDispatchers.io) {
            _viewState.update { it.copy(loading = true) }
            try {
                // Create a new token for the autocomplete session.
                val token = AutocompleteSessionToken.newInstance()

// Use the builder to create a FindAutocompletePredictionsRequest.
                val request = FindAutocompletePredictionsRequest.builder()
                    .setCountries("KW")
                    .setSessionToken(token)
                    .setQuery(query)
                    .build()

                val response = withContext(appCoroutineDispatchers.io) {
                    placesClient.findAutocompletePredictions(request).await()
                }

                _viewState.update { it.copy(loading = false, predictions = response.autocompletePredictions) }
            } catch (e: Throwable) {
                // On failure the previous predictions are kept and only loading is cleared.
                _viewState.update { it.copy(loading = false) }
                e.printStackTrace()
            }
        }
    }

    /**
     * Requests only LOCATION. The result stays in selectedLatLng until resetSelectedPlace clears
     * it.
     */
    fun getLatLng(placeId: String) {

        viewModelScope.launch(appCoroutineDispatchers.io) {
            _viewState.update { it.copy(loading = true) }

            // Only LOCATION is requested, so response.place.location is the one field read below.
            val placeFields = listOf(Place.Field.LOCATION)

// Construct a request object, passing the place ID and fields list.
            val request = FetchPlaceRequest.builder(placeId, placeFields).build()
            // A failed fetch is printed and turned into null, which falls through to the run
            // branch; a success stores the place location in selectedLatLng.
            runCatching { placesClient.fetchPlace(request).await() }
                .onFailure { it.printStackTrace() }
                .getOrNull()?.let { response ->
                    _viewState.update { it.copy(loading = false, selectedLatLng = response.place.location) }
                } ?: run {
                _viewState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * Clears only selectedLatLng and leaves predictions and loading as they are, so the next
     * selection starts from null.
     */
    fun resetSelectedPlace() {
        _viewState.update { it.copy(selectedLatLng = null) }
    }


}
