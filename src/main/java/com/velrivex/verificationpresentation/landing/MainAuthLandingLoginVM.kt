/*
 * A view model that runs Google or Facebook social sign-in and publishes the result as one
 * StateFlow of flags the screen reacts to. Each login starts in viewModelScope. It sets
 * refreshing, clears TempTokenCache, then calls the use case. If the returned token needs
 * verification, it is parked in TempTokenCache and the verification screen is requested. Otherwise
 * it is written to the local identity cache, a success message is emitted, and success is set. The
 * flags stay true until the screen calls the matching reset method, and any thrown error ends the
 * attempt with refreshing false and its message.
 */
package com.velrivex.verificationpresentation.landing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cui.R
import com.cylelio.cui.utils.nullIfNullText
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.identityservices.data.SocialLoginResult
import com.cylelio.identityservices.domain.FacebookSocialLoginUseCase
import com.cylelio.identityservices.domain.GoogleSocialLoginUseCase
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.models.customer.TokenModel
import com.cylelio.network.TempTokenCache
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import com.cylelio.userservices.domain.GetProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Registers this view model in the ViewModel multibinding for ActivityScope, keyed by its own
 * class through ViewModelKey.
 */
@ContributesMultibinding(
        boundType = ViewModel::class,
        scope = ActivityScope::class
)
@ViewModelKey(MainAuthLandingLoginVM::class)
@DaggerActivityScope
class MainAuthLandingLoginVM @Inject constructor(
    private val facebookSocialLogin: FacebookSocialLoginUseCase,
    private val googleSocialLogin: GoogleSocialLoginUseCase,
    private val updateIdentityLocalCache: UpdateIdentityLocalCache,
    private val marketingTracker: MarketingTracker,
    private val appSettings: AppSettingsStorage,
    private val getProfileUseCase: GetProfileUseCase,
) : ViewModel() {

    /**
     * Starts as EMPTY, with all flags false and the message empty. Every change goes through
     * update with copy, so fields not named keep their current values.
     */
    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    fun googleLogin(context: Context) {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(refreshing = true) }
                TempTokenCache.clearCached() // clean previous flow
                // Only SocialLoginResult.Success is handled in detail. Any other result only sets
                // googleLoginFailed, with no message. Exceptions from executeSync go to the catch
                // block instead.
                when (val result = googleSocialLogin.executeSync(GoogleSocialLoginUseCase.Params(context))) {
                    is SocialLoginResult.Success -> {
                        // Emitted on both branches, before the code knows whether verification is
                        // still needed.
                        SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(System.currentTimeMillis())
                        // On this branch the token is held only in TempTokenCache for the
                        // verification screen, and the local identity cache is left untouched.
                        if (result.user.needsVerification) {
                            TempTokenCache.tempTokenModel = result.user
                            _viewState.update { it.copy(openVerificationScreen = true) }
                        } else {
                            updateIdentityLocalCache.executeSync(UpdateIdentityLocalCache.Params(result.user))
                            TempTokenCache.clearCached() // clean previous flow
                            SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(
                                SystemMessage(
                                    message = R.string.successfully_logged_in
                                )
                            )
                            _viewState.update { it.copy(success = true) }
                        }
                        //get main user profile
                        val profile = getProfileUseCase.executeSync(Unit)
                        // The profile is fetched on both branches, even while verification is
                        // pending. If this call throws, the catch block still runs after success
                        // or openVerificationScreen may already be true.
                        AppSettingStorageImpl.lastLogInDate = profile.marketingAttributes?.lastLoginDate
                        // Null email, mobile, full name or user id are sent as empty strings, and
                        // lastOrderDate goes through nullIfNullText.
                        marketingTracker.trackUserLoggedIn(
                            ProfileAnalyticsData(
                                result.user.email ?: "",
                                result.user.mobile ?: "",
                                result.user.fullName ?: "",
                                appSettings.language.name,
                                result.user.userId ?: "",
                                appSettings.getCountryCode(),
                                profile.marketingAttributes?.lastOrderDate.nullIfNullText(),
                                profile.marketingAttributes?.lastLoginDate
                            )
                        )
                    }

                    else -> {
                        _viewState.update { it.copy(googleLoginFailed = true) }
                    }
                }
                // On the success path, refreshing is cleared only after the profile fetch and
                // tracking have finished.
                _viewState.update { it.copy(refreshing = false) }
            } catch (throwable: Throwable) {
                // Uses an empty message when the throwable carries none.
                _viewState.update { it.copy(refreshing = false, message = throwable.message ?: "") }
            }
        }
    }

    /**
     * Follows the same steps as googleLogin, but executeSync returns a TokenModel directly, so a
     * failed login shows up only as an exception. This path never fetches the profile, never
     * tracks marketing, and never sets googleLoginFailed.
     */
    fun facebookLogin(token: String) {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(refreshing = true) }
                TempTokenCache.clearCached() // clean previous flow
                val user: TokenModel =
                    facebookSocialLogin.executeSync(FacebookSocialLoginUseCase.Params(token))
                SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(System.currentTimeMillis())
                if (user.needsVerification) {
                    TempTokenCache.tempTokenModel = user
                    _viewState.update { it.copy(openVerificationScreen = true) }
                } else {
                    updateIdentityLocalCache.executeSync(UpdateIdentityLocalCache.Params(user))
                    TempTokenCache.clearCached() // clean previous flow
                    SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(
                        SystemMessage(
                            message = R.string.successfully_logged_in
                        )
                    )
                    _viewState.update { it.copy(success = true) }
                }

                _viewState.update { it.copy(refreshing = false) }
            } catch (throwable: Throwable) {
                _viewState.update { it.copy(refreshing = false, message = throwable.message ?: "") }
            }
        }
    }

    /**
     * The flags are one-shot signals, so the screen clears each one after acting on it. Otherwise
     * a later collection of viewState would see it still true and act again.
     */
    fun resetSuccess() {
        _viewState.update { it.copy(success = false) }
    }

    fun resetOpenVerification() {
        _viewState.update { it.copy(openVerificationScreen = false) }
    }

    fun resetGoogleSocialLoginFailed() {
        _viewState.update { it.copy(googleLoginFailed = false) }
    }

    /**
     * Holds a single snapshot of the screen state. The message field has no reset method, so it
     * keeps the last error text until another error replaces it.
     */
    data class ViewState(
        val refreshing: Boolean = false,
        val success: Boolean = false,
        val message: String = "",
        val openVerificationScreen: Boolean = false,
        val googleLoginFailed: Boolean = false,
    ) {
        companion object {
            val EMPTY = ViewState()
        }
    }

}
