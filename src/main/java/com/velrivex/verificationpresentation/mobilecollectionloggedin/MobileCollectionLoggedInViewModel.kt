/*
 * Holds the state of a logged-in screen that confirms a mobile number by SMS code, and exposes it
 * as a single StateFlow. The profile is loaded once at creation. The typed number is checked on
 * each edit. A code is then sent either to the typed number, using the first stored country's dial
 * code, or to the number saved in the profile. Success, error text, the loading flag and the retry
 * time all go into the same state, and the observer clears success with resetSuccess.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.checkPhoneValidation
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.models.customer.ProfileModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.userservices.domain.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(MobileCollectionLoggedInViewModel::class)
@DaggerActivityScope
class MobileCollectionLoggedInViewModel @Inject constructor(
    private val countriesSettings: CountriesStorage,
    private val identityRepo: IdentityRepo,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * success turns true only after a code is sent and stays true until resetSuccess runs. message
     * keeps the last exception text, or "" when there is none.
     */
    data class ViewState(
        val profile: ProfileModel? = null,
        val phone: String = "",
        val success: Boolean = false,
        val validationsErrors: ValidationsErrors = ValidationsErrors(),
        val message: String = "",
        val isLoading: Boolean = false,
        val otpRetrySeconds: Long = 0L
    ) {
        /**
         * isValidPhone starts true, so an empty field is not flagged before the user edits it.
         * allValid starts false and becomes true only once checkPhoneValidation accepts the
         * current phone.
         */
        data class ValidationsErrors(
            val isValidPhone: Boolean = true,
            val allValid: Boolean = false
        )
    }

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Runs once per instance. Until the profile loads, updateMobileNumberUsingProfile sends empty
     * country code and number strings.
     */
    init {
        getProfile()
    }

    /**
     * Uses the first country in storage. An empty list or a null phoneCode yields "".
     */
    private fun getCountryCode(): String {
        return countriesSettings.getCountries().getOrNull(0)?.phoneCode ?: ""
    }

    private fun getProfile() {
        viewModelScope.launch {
            try {
                // isLoading is cleared in both the success and failure branches. A failure leaves
                // profile null.
                _viewState.update { it.copy(isLoading = true) }

                val profile = userRepository.getProfile()
                _viewState.update {
                    it.copy(
                        profile = profile,
                        isLoading = false
                    )
                }
            } catch (e: Throwable) {
                _viewState.update {
                    it.copy(
                        message = e.message ?: "",
                        isLoading = false
                    )
                }
            }
        }
    }

    fun updateMobileNumber() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(isLoading = true) }

                // The phone is read from state at send time, so it is whatever updatePhone last
                // stored.
                val otpVerification = identityRepo.sendOTP(
                    getCountryCode(),
                    _viewState.value.phone,
                    "SMS"
                )

                // A null expirySeconds gives otpRetrySeconds 0.
                _viewState.update { it.copy(success = true, otpRetrySeconds = otpVerification.expirySeconds ?: 0L) }
            } catch (e: Throwable) {
                _viewState.update { it.copy(success = false, message = e.message ?: "") }
            }

            // Runs after both success and failure, so the loading flag always drops once the
            // request ends.
            _viewState.update { it.copy(isLoading = false) }
        }
    }

    fun updateMobileNumberUsingProfile() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(isLoading = true) }

                val otpVerification =  identityRepo.sendOTP(
                    _viewState.value.profile?.mobile?.countryCode ?: "",
                    viewState.value.profile?.mobile?.mobileNo ?: "" ,
                    "SMS"
                )

                // Copies the profile number into phone, so state shows the number the code went
                // to.
                _viewState.update { it.copy(phone = _viewState.value.profile?.mobile?.mobileNo ?: "" , success = true, otpRetrySeconds = otpVerification.expirySeconds ?: 0L ) }
            } catch (e: Throwable) {
                _viewState.update { it.copy(success = false, message = e.message ?: "") }
            }

            _viewState.update { it.copy(isLoading = false) }
        }
    }

    fun updatePhone(newPhone: String) {
        // Editing the number clears any earlier error message.
        _viewState.update { it.copy(phone = newPhone, message = "") }
        validatePhone()
        checkValidation()
    }

    fun validatePhone() {
        // The phone is taken from this snapshot, not from the value passed into update.
        val state = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidPhone = checkPhoneValidation(state.phone)
                )
            )
        }
        checkValidation()
    }

    private fun checkValidation() {
        val state = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    allValid = checkPhoneValidation(state.phone)
                )
            )
        }
    }

    /**
     * Called after the observer acts on success, so the same result is not handled again.
     */
    fun resetSuccess() {
        _viewState.update {
            it.copy(
                success = false,
            )
        }

    }
}
