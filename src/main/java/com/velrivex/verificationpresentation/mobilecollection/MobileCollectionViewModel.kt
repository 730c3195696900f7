/*
 * Holds the state of a phone-number entry screen and sends a one-time code by SMS once the entered
 * number passes validation. The UI writes the number with updatePhone, triggers sending with
 * updateMobileNumber and observes viewState. Every change goes through the single MutableStateFlow
 * with update, so concurrent edits from the UI and the send coroutine each apply to the latest
 * state.
 */
package com.velrivex.verificationpresentation.mobilecollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.checkPhoneValidation
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@DaggerActivityScope
@ViewModelKey(MobileCollectionViewModel::class)
@ContributesMultibinding(ActivityScope::class, ViewModel::class)
class MobileCollectionViewModel @Inject constructor(
    private val countriesSettings: CountriesStorage,
    private val identityRepo: IdentityRepo,
) : ViewModel() {

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    private fun getCountryCode(): String {
        // Takes the phone code of the first stored country and falls back to an empty string when
        // the list is empty or that code is null.
        return countriesSettings.getCountries().getOrNull(0)?.phoneCode ?: ""
    }

    fun updateMobileNumber() {
        val isPhoneValid = validatePhone()
        // An invalid number sends nothing, and validatePhone has already stored the result in
        // validationsErrors for the UI to show.
        if (!isPhoneValid) return

        viewModelScope.launch {
            // Any exception thrown inside this block, including one from sendOTP, goes to
            // onFailure instead of escaping the coroutine.
            runCatching {
                _viewState.update {
                    it.copy(message = "", isLoading = true)
                }

                val phoneCode = getCountryCode()
                // The number is read when the coroutine runs, not when updateMobileNumber was
                // called.
                val phoneNumber = viewState.value.phone

                val otpLapsed = identityRepo.sendOTP(
                    countryCode = phoneCode,
                    phoneNumber = phoneNumber,
                    channel = "SMS"
                )

                // A null expirySeconds becomes 0 in otpRetrySeconds.
                _viewState.update {
                    it.copy(
                        success = true,
                        otpRetrySeconds = otpLapsed.expirySeconds ?: 0,
                    )
                }
            }.onFailure { error ->
                _viewState.update {
                    it.copy(
                        success = false,
                        message = error.message ?: ""
                    )
                }
            }

            // Runs after both the success and the failure path, so isLoading set above is cleared
            // either way.
            _viewState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun updatePhone(newPhone: String) {
        _viewState.update {
            // Editing the number clears any earlier send error.
            it.copy(phone = newPhone, message = "")
        }
    }

    private fun validatePhone(): Boolean {
        val phone = viewState.value.phone
        val isValidPhone = checkPhoneValidation(phone)
        // Only isValidPhone is replaced; the other fields of the state are kept by copy.
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidPhone = checkPhoneValidation(phone)
                )
            )
        }
        return isValidPhone
    }

    fun resetSuccess() {
        _viewState.update {
            // StateFlow skips values equal to the current one, so clearing success lets a later
            // successful send show up as a new change.
            it.copy(success = false)
        }
    }

    fun resetPhoneNumber() {
        _viewState.update {
            it.copy(phone = "")
        }
    }

    data class ViewState(
        val phone: String = "",
        val success: Boolean = false,
        val validationsErrors: ViewState.ValidationsErrors = ViewState.ValidationsErrors(),
        val message: String = "",
        val isLoading: Boolean = false,
        val otpRetrySeconds: Long = 0L
    ) {
        /**
         * isValidPhone starts as true, so no error is flagged before the first validation.
         */
        data class ValidationsErrors(
            val isValidPhone: Boolean = true
        )
    }
}
