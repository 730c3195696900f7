/*
 * Holds the state for the polygon debug screen. On creation it loads the areas once from the
 * repository and publishes their outlines as lists of LatLng through viewState. loading is set
 * before the request and cleared on both success and failure.
 */
package com.velrivex.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(CirclePolygonsVM::class)
@DaggerActivityScope
class CirclePolygonsVM
@Inject
constructor(private val circlePolygonsRepo: CirclePolygonsRepo) : ViewModel() {

    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    init {
        viewModelScope.launch {
            _viewState.update { state -> state.copy(loading = true) }
            // The areas path of the stub backend when the backend.url setting points the app at it.
            val url = System.getProperty("backend.url")?.let { "${it}api/areas/map" }
                ?: "https://api-qc.company.example/admin-app/api/areas/map"
            // The url above appends the path directly, so a backend.url value must end with a
            // slash. Cancellation is rethrown so that clearing viewModelScope stops the work. Any
            // other failure only clears loading and leaves polygons null, with no error shown.
            val result = try {
                circlePolygonsRepo.getPolygons(url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _viewState.update { state -> state.copy(loading = false) }
                return@launch
            }
            // Areas with a null map become null entries that stay in the list, and Content skips
            // them.
            val polygons: List<MutableList<LatLng>?> =
                result.map { area -> area.map?.map { point -> LatLng(point.latitude, point.longitude) }?.toMutableList() }

            _viewState.update { state ->
                state.copy(
                    loading = false,
                    polygons = polygons
                )
            }
        }
    }
    data class ViewState(
        val loading: Boolean = false,
        val polygons: List<MutableList<LatLng>?>? = null
    ) {
        companion object {
            val EMPTY = ViewState()
        }
    }
}
