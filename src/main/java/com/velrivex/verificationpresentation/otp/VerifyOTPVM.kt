/*
 * Runs the OTP step of phone verification: it requests a code over a chosen channel, runs a resend
 * countdown, and checks the entered code, either as a phone sign-in or as a mobile-number update.
 * Every outcome is written into one ViewState flow that the screen observes. The flags success,
 * profileNotComplete and isDuplicateUser stay set until the screen calls the matching reset
 * method. otpRetrySeconds starts at 0, so until setPhoneNumber supplies it, any countdown finishes
 * at once. The process-wide TempTokenCache carries an incomplete-profile token from one
 * verification to the next.
 */
package com.velrivex.verificationpresentation.otp

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cui.R as CUIR
import com.cylelio.cui.utils.nullIfNullText
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.network.NetworkError
import com.cylelio.network.TempTokenCache
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import com.cylelio.userservices.domain.GetProfileUseCase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * HTTP 409 Conflict from a verification call is the only error that raises isDuplicateUser.
 */
private const val DUPLICATE_USER_STATUS_CODE = 409

/**
 * Anvil adds this class to the activity-scoped ViewModel multibinding, keyed by its own class.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(VerifyOTPVM::class)
@DaggerActivityScope
class VerifyOTPVM @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val userDataStorage: UserDataStorage,
    private val countriesSettings: CountriesStorage,
    private val updateIdentityLocalCache: UpdateIdentityLocalCache,
    private val marketingTracker: MarketingTracker,
    private val appSettings: AppSettingsStorage,
    private val getProfileUseCase: GetProfileUseCase,
) : ViewModel() {

    /**
     * The phone is seeded from the stored token's mobile, or empty when no token is stored.
     */
    private val _viewState = MutableStateFlow(
        ViewState(
            phone = userDataStorage.getTokenFromDataBase()?.mobile ?: ""
        )
    )
    val viewState: StateFlow<ViewState> = _viewState
    /**
     * Only one countdown should tick at a time; startCounter cancels the previous timer and
     * onCleared cancels the last one.
     */
    private var timer: CountDownTimer? = null

    /**
     * Uses the phone code of the first stored country only, falling back to an empty string when
     * the list is empty or the code is null.
     */
    private fun getCountryCode(): String {
        return countriesSettings.getCountries().getOrNull(0)?.phoneCode ?: ""
    }

    /**
     * Clears any typed code and message before the request. The enum name ("SMS" or "WHATSAPP") is
     * what the repository receives as the channel.
     */
    fun sendOTP(channel: OTPChannel = OTPChannel.SMS) {
        viewModelScope.launch {
            _viewState.update { it.copy(isLoading = true, otp = "", message = "") }
            try {
                identityRepo.sendOTP(
                    countryCode = getCountryCode(),
                    phoneNumber = _viewState.value.phone,
                    channel = channel.name
                )
                // The countdown restarts only after the request succeeds, so a failed send leaves
                // any earlier countdown running.
                startCounter()
                _viewState.update { it.copy(isLoading = false) }
                startCounter()
            } catch (throwable: Throwable) {
                // On failure the exception message is shown, or an empty message if it has none.
                _viewState.update { it.copy(isLoading = false, message = throwable.message ?: "") }
            }

        }

    }

    /**
     * allValid combines the code's validity with isValidPhone; with the default isValidPhone of
     * true, passing isValid=true gives allValid=true. Each call with isValid=true launches a new
     * verification request.
     */
    fun updateOTP(newOTP: String, isValid: Boolean) {
        _viewState.update {
            it.copy(
                otp = newOTP,
                isValid = isValid,
                message = "",
                validationsErrors = it.validationsErrors.copy(
                    allValid = isValid
                            && it.validationsErrors.isValidPhone
                )
            )
        }
        if (isValid) {
            doVerifyOTP()
        }
    }

    /**
     * Phone and code are read from the state when the request is built, so a code typed after this
     * point is not included.
     */
    private fun doVerifyOTP() {
        viewModelScope.launch {
            _viewState.update { it.copy(isLoading = true, message = "") }
            try {
                // A logged-in user or a pending temp token means the number is being updated rather than used to sign in
                val tokenModel =
                    (if (userDataStorage.isLoggedIn() || !TempTokenCache.tempTokenModel?.accessToken.isNullOrBlank()) {
                        // This path is taken for a logged-in user or when an incomplete-profile
                        // token is pending from an earlier attempt.
                        identityRepo.updateMobileNumber(
                            phoneNumber = _viewState.value.phone,
                            countryCode = getCountryCode(),
                            otp = _viewState.value.otp
                        )
                    } else {
                        identityRepo.authenticateUsingPhone(
                            countryCode = getCountryCode(),
                            phoneNumber = _viewState.value.phone,
                            otp = _viewState.value.otp
                        )
                    })
                // An incomplete profile keeps the token in TempTokenCache for the next step, and
                // success stays false.
                if (tokenModel.isNotComplete) {
                    TempTokenCache.tempTokenModel = tokenModel
                    _viewState.update { it.copy(isLoading = false, profileNotComplete = true) }
                } else {
                    // Sign-in work runs only for a user who is not yet logged in; a number update
                    // by a logged-in user goes straight to success.
                    if (!userDataStorage.isLoggedIn()) {
                        SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(SystemMessage(message = CUIR.string.successfully_logged_in))
                        // A pending temp token takes priority over the new one, so after an
                        // incomplete-profile round the cached token is written to the local
                        // identity cache; the cache is then cleared.
                        updateIdentityLocalCache.executeSync(
                            UpdateIdentityLocalCache.Params(
                                TempTokenCache.tempTokenModel ?: tokenModel
                            )
                        )
                        TempTokenCache.clearCached()

                        // Send Logged In Event to Analytics
                        val profile = getProfileUseCase.executeSync(Unit)
                        // The profile fetch runs after the local cache update, and its last login
                        // date is stored in the app-wide setting.
                        AppSettingStorageImpl.lastLogInDate =
                            profile.marketingAttributes?.lastLoginDate
                        // Missing token fields are sent as empty strings, while the order and
                        // login dates come from the freshly fetched profile.
                        marketingTracker.trackUserLoggedIn(
                            ProfileAnalyticsData(
                                email = tokenModel.email ?: "",
                                phone = tokenModel.mobile ?: "",
                                fullName = tokenModel.fullName ?: "",
                                language = appSettings.language.name,
                                customerId = tokenModel.userId ?: "",
                                countryCode = appSettings.getCountryCode(),
                                lastOrderDate = profile.marketingAttributes
                                    ?.lastOrderDate.nullIfNullText(),
                                lastLoginDate = profile
                                    .marketingAttributes?.lastLoginDate
                            )
                        )
                    }
                    // Reached by both the sign-in and the number-update paths.
                    _viewState.update { it.copy(isLoading = false, success = true) }
                }
            } catch (throwable: Throwable) {
                // Any failure, including one from the profile fetch or analytics, ends loading and
                // shows the message; only a NetworkError with code 409 also marks a duplicate
                // user.
                _viewState.update { it.copy(
                    isLoading = false, message = throwable.message ?: "",
                    isDuplicateUser = throwable is NetworkError && throwable.code == DUPLICATE_USER_STATUS_CODE
                ) }
            }
        }
    }

    /**
     * Stores the number, retry length and country code, then starts the countdown right away; for
     * example, retrySeconds=60 gives a 60000 ms timer.
     */
    fun setPhoneNumber(phoneNumber: String, retrySeconds: Long) {
        _viewState.update {
            it.copy(
                phone = phoneNumber, message = "",
                otpRetrySeconds = retrySeconds,
                countryCode = getCountryCode()
            )
        }
        startCounter()
    }

    /**
     * success is a one-shot flag, so the screen clears it after acting on it.
     */
    fun resetDone() {
        _viewState.update { it.copy(success = false) }
    }

    fun resetOTP() {
        _viewState.update { it.copy(otp = "") }
    }

    /**
     * The timer length is the current otpRetrySeconds in milliseconds, ticking once per second. A
     * tick with 89500 ms left shows 89 and "01:29".
     */
    private fun startCounter() {
        val duration = _viewState.value.otpRetrySeconds * 1000
        val interval = 1000L
        timer?.cancel()
        timer = object : CountDownTimer(duration, interval) {
            override fun onTick(currentMillie: Long) {
                val currentTimeSeconds = currentMillie / 1000
                _viewState.update {
                    it.copy(
                        currentCountDown = currentTimeSeconds.toInt(),
                        currentCountDownAsString = secondsToCountdown(currentTimeSeconds)
                    )
                }
            }

            // Only the number is zeroed; currentCountDownAsString keeps the text from the last
            // tick.
            override fun onFinish() {
                _viewState.update { it.copy(currentCountDown = 0) }
            }
        }.start()
    }

    /**
     * Splits the seconds into minutes and remainder, so 125 becomes "02:05"; minutes above 99
     * print more than two digits, and the digits follow the default locale.
     */
    fun secondsToCountdown(seconds: Long): String {
        val secondsPerMinute = 60
        val minutes = seconds / secondsPerMinute
        val remainingSeconds = seconds % secondsPerMinute
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Cancelling here stops ticks from updating the state after the ViewModel is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    fun resetProfileNotComplete() {
        _viewState.update {
            it.copy(profileNotComplete = false)
        }
    }

    fun resetDuplicateUser() {
        _viewState.update {
            it.copy(isDuplicateUser = false)
        }
    }

    /**
     * A single snapshot of the screen, replaced through copy on every change.
     */
    data class ViewState(
        val phone: String = "",
        val otp: String = " ",
        val isValid: Boolean = false,
        val isLoading: Boolean = false,
        val message: String = "",
        val validationsErrors: ValidationsErrors = ValidationsErrors(),
        val currentCountDown: Int = 0,
        val currentCountDownAsString: String = "",
        val otpRetrySeconds: Long = 0L,
        val countryCode: String = "",
        val success: Boolean = false,
        val profileNotComplete: Boolean = false,
        val isDuplicateUser: Boolean = false,

    ) {
        /**
         * isValidPhone is never changed in this class, so allValid follows the OTP validity alone.
         */
        data class ValidationsErrors(
            val isValidPhone: Boolean = true,
            val allValid: Boolean = false,
        )
    }

    /**
     * The constant names are sent verbatim to the repository as the channel.
     */
    enum class OTPChannel {
        SMS, WHATSAPP
    }

}
