/*
 * Holds the coupon screen's UI state and runs the repository calls that load the voucher list,
 * load one voucher's details and apply a coupon code. Most screen data sits in one immutable
 * ViewState, published through a StateFlow. Each change goes through update with copy, so
 * coroutines that touch different fields at the same time don't drop each other's writes. Three
 * separate Compose State flags (loading, applied, stacked) sit beside it and are set through their
 * setters. Every network call runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.cylelio.couponpresentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.Voucher
import com.cylelio.models.coupons.VouchersDetails
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Anvil puts this class into the activity-scoped ViewModel multibinding map under its own class
 * key, so it is obtained from that map rather than built directly.
 */
@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(CouponViewModel::class)
@DaggerActivityScope
class CouponViewModel @Inject constructor(
    private val couponRepository: CouponRepository
) : ViewModel() {


    /**
     * refreshing starts as true, so the list loader shows until the first getAllCoupons finishes.
     * An empty message means there is no text to show.
     */
    data class ViewState(
        val showCouponAnimation: Boolean = false,
        val vouchers: List<Voucher> = emptyList(),
        val refreshing: Boolean = true,
        val message: String = "",
        val vouchersDetails: VouchersDetails? = null,
        val applyCouponResponse: ApplyCouponResponse? = null,
        val toggleCouponStatus: Boolean = false,
        val sheetLoader: Boolean = false,
    )
    
    // State variables
    private val _couponViewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _couponViewState

    /**
     * Kept outside ViewState, so changing this flag does not emit a new viewState.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading

    /**
     * applyThisCoupon also sets this flag: true during the two-second success pause, then false
     * again.
     */
    private val _isCouponApplied = mutableStateOf(false)
    val isCouponApplied: State<Boolean> = _isCouponApplied

    private val _isCouponStacked = mutableStateOf(false)
    val isCouponStacked: State<Boolean> = _isCouponStacked

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun setCouponApplied(isApplied: Boolean) {
        _isCouponApplied.value = isApplied
    }

    fun setCouponStacked(isStacked: Boolean) {
        _isCouponStacked.value = isStacked
    }

    /**
     * refreshing is set before the coroutine starts, so the loader appears at once. On success the
     * list is replaced; on failure the error text is stored.
     */
    fun getAllCoupons() {
        loading()
        viewModelScope.launch {
            _couponViewState.update {
                it.copy(refreshing = true)
            }
            val response = couponRepository.getAllCoupons("AgSB9ASB8QDvAHYAu9nfvB+KcbWTlCOXqpJ7RzhXlQqrUugakJZkNo4e0YUAAAFq")

            when (response) {
                is ResultModel.Success -> {
                    // Null entries are dropped and a null list becomes empty; for example [a,
                    // null, b] becomes [a, b].
                    _couponViewState.update {
                        it.copy(
                            vouchers = response.data.vouchers?.filterNotNull() ?: emptyList()
                        )
                    }
                    // Clears any success animation still showing once a new list arrives.
                    disableAnimation()
                }

                is ResultModel.Failure -> {
                    _couponViewState.update {
                        it.copy(
                            message = response.error.message ?: ""
                        )
                    }
                }
            }
            // Runs after either branch, so a failed load also turns the loader off.
            _couponViewState.update {
                it.copy(refreshing = false)
            }
        }
    }

    /**
     * Replaces the whole list, so callers must pass every voucher, not just the changed ones.
     */
    fun updateVoucher(voucher: List<Voucher>) {
        _couponViewState.update {
            it.copy(vouchers = voucher)
        }
    }

    private fun disableAnimation() {
        _couponViewState.update { it.copy(showCouponAnimation = false) }
    }

    /**
     * sheetLoader is set before launching, so the details sheet shows its loader at once. On
     * failure vouchersDetails keeps its previous value.
     */
    fun getVouchersDetails(id: Int) {
        _couponViewState.update {
            it.copy(sheetLoader = true)
        }
        viewModelScope.launch {
            val response = couponRepository.getVouchersDetails("AgSB9ASB8QDvAHYAu9nfvB+KcbWTlCOXqpJ7RzhXlQqrUugakJZkNo4e0YUAAAFq", id)
            when (response) {
                is ResultModel.Success -> {
                    _couponViewState.update { it.copy(vouchersDetails = response.data) }
                }

                is ResultModel.Failure -> {
                    _couponViewState.update { it.copy(message = response.error.message ?: "") }
                }
            }
            _couponViewState.update { it.copy(sheetLoader = false) }
        }
    }

    fun applyThisCoupon(coupon: String) {
        viewModelScope.launch {
            val response = couponRepository.applyCouponCode(coupon)

            when (response) {
                is ResultModel.Success -> {
                    // Only a response with success true plays the animation. The two-second delay
                    // runs inside the coroutine, so the response below is stored only after it
                    // ends.
                    if (response.data.success) {
                        _couponViewState.update { it.copy(showCouponAnimation = true) }
                        setCouponApplied(true)
                        delay(2000)
                        disableAnimation()
                        setCouponApplied(false)
                    }
                    // Stored whether or not success is true. Flipping toggleCouponStatus makes the
                    // new state differ from the old one, so the StateFlow emits even when the same
                    // response arrives twice.
                    _couponViewState.update {
                        it.copy(
                            applyCouponResponse = response.data,
                            toggleCouponStatus = !_couponViewState.value.toggleCouponStatus
                        )
                    }
                }

                is ResultModel.Failure -> {
                    // The error text stays for one second, then the applied flag is reset and the
                    // message is cleared below.
                    _couponViewState.update { it.copy(message = response.error.message ?: "") }
                    delay(1000)
                    setCouponApplied(false)
                }
            }
            // Runs after both branches, so any message lasts only until this coroutine ends.
            _couponViewState.update { it.copy(message = "") }
        }
    }

    fun loading() {
        _couponViewState.update { it.copy(refreshing = true) }
    }

    fun stopLoading() {
        _couponViewState.update { it.copy(refreshing = false) }
    }

    /**
     * Clears isApplied on every voucher in local state only; no repository call is made.
     */
    fun removeCoupon() {
        _couponViewState.update {
            it.copy(vouchers = it.vouchers.map { voucher -> voucher.copy(isApplied = false) })
        }
    }

}
