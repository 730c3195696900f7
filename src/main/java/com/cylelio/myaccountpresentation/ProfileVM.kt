/*
 * Holds the account screen's state in one StateFlow and keeps it in step with global login, logout
 * and profile-update events. The constructor fills in the settings-based fields. It then loads the
 * profile if a user is logged in, and starts collectors that reload or clear the profile as events
 * arrive. Loading goes through getProfile, which sets refreshing around a synchronous use-case
 * call, reports the profile to marketing and stores the last login date. A successful account
 * deletion ends in the same logout path, which clears caches, broadcasts the logout event and
 * blanks the profile.
 */
package com.cylelio.myaccountpresentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.CartCache
import com.cylelio.common.VersionHelper
import com.cylelio.cui.utils.nullIfNullText
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.models.customer.ProfileModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.userservices.domain.DeleteUserUseCase
import com.cylelio.userservices.domain.GetProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ViewModelKey(ProfileVM::class)
@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@DaggerActivityScope
class ProfileVM @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase,
    private val userDataStorage: UserDataStorage,
    private val marketingTracker: MarketingTracker,
    private val appSettingsStorage: AppSettingsStorage,
    private val deleteUserUseCase: DeleteUserUseCase
) : ViewModel() {

    /**
     * Every change goes through update, so coroutines running at the same time each apply their
     * copy to the latest value instead of overwriting one another.
     */
    private val _viewState = MutableStateFlow(ViewState())

    /**
     * Exposed as the read-only type, so observers can collect the state but never set it.
     */
    val viewState: StateFlow<ViewState>
        get() = _viewState

    init {
        // Runs before the login check, so language, notification flag and login status are filled
        // in even when no profile is fetched.
        initState()
        if (userDataStorage.isLoggedIn()) {
            getProfile()
        }
        viewModelScope.launch {
            // distinctUntilChanged drops a repeat of the last emitted value, and collectLatest
            // cancels a reload still in progress when a newer event arrives.
            SystemGlobalEvents.USER_LOGGED_IN_EVENT
                .distinctUntilChanged()
                .collectLatest {
                    getProfile()
                }
        }
        viewModelScope.launch {
            SystemGlobalEvents.USER_LOGGED_OUT_EVENT
                .distinctUntilChanged()
                .collectLatest {
                    resetState()
                }
        }
        viewModelScope.launch {
            SystemGlobalEvents.USER_LOGGED_OUT_EVENT
                .distinctUntilChanged()
                .collectLatest {
                    resetState()
                }
        }
        viewModelScope.launch {
            SystemGlobalEvents.PROFILE_UPDATED
                .distinctUntilChanged()
                .collectLatest {
                    getProfile()
                }
        }
    }

    private fun getProfile() {
        viewModelScope.launch {
            try {
                // Set in its own update so observers see refreshing before the call suspends.
                _viewState.update { it.copy(refreshing = true) }

                val profile = getProfileUseCase.executeSync(Unit)
                logProfile(profile)
                // Written to a static field, so the value is shared beyond this view model; it
                // becomes null when the profile has no marketing attributes.
                AppSettingStorageImpl.lastLogInDate = profile.marketingAttributes?.lastLoginDate
                _viewState.update {
                    it.copy(
                        profile = profile,
                        currency = appSettingsStorage.currentCurrency,
                        isLoggedIn = userDataStorage.isLoggedIn()
                    )
                }

                _viewState.update { it.copy(refreshing = false) }
            } catch (t: Throwable) {
                // Refreshing is cleared on both paths. On failure the previous profile stays, and
                // the message is an empty string when the throwable has none.
                _viewState.update {
                    it.copy(refreshing = false, message = t.message.orEmpty())
                }
            }
        }
    }

    /**
     * Clears the user session and the location and cart caches, then broadcasts logout. The direct
     * resetState call clears the profile without waiting on the event collectors.
     */
    fun logout() {
        userDataStorage.logoutUser()
        LocationCache.logout()
        CartCache.clear()
        notifyOtherParts()
        resetState()
    }

    /**
     * Only the profile and login flag are cleared; language, currency, notification and version
     * fields keep their values.
     */
    private fun resetState() {
        _viewState.update {
            it.copy(
                profile = null,
                isLoggedIn = false
            )
        }
    }

    private fun notifyOtherParts() {
        // The current time as payload makes each emission differ from the last, so the collectors'
        // distinctUntilChanged does not drop a second logout.
        SystemGlobalEvents.USER_LOGGED_OUT_EVENT.tryEmit(System.currentTimeMillis())
    }

    fun updateNotificationStatus(newStatus: Boolean) {
        // Persists first, then mirrors the value in the state so the toggle shows it without
        // rereading storage.
        appSettingsStorage.saveEnableNotification(newStatus)
        _viewState.update {
            it.copy(
                notificationStatus = newStatus
            )
        }
    }

    private fun initState() {
        _viewState.update {
            it.copy(
                language = appSettingsStorage.language,
                notificationStatus = appSettingsStorage.getEnableNotification(),
                isLoggedIn = userDataStorage.isLoggedIn()
            )
        }
    }

    fun checkAppVersion(context: Context) {
        viewModelScope.launch {
            viewModelScope.launch {
                _viewState.update {
                    // For example, name 1.4.2 and number 57 give "1.4.2(57)".
                    val version = VersionHelper.getVersionName(context) + "(" + VersionHelper.getVersionNumber(context) + ")"
                    it.copy(
                        appVersion = version
                    )
                }
            }
        }
    }

    private fun logProfile(profile: ProfileModel) {
        // Missing email, name and phone fields become empty strings; lastOrderDate goes through
        // nullIfNullText while lastLoginDate is passed as is.
        marketingTracker.trackUpdateProfile(
            ProfileAnalyticsData(
                email = profile.email.orEmpty(),
                fullName = profile.fullName.orEmpty(),
                phone = profile.mobile?.mobileNo.orEmpty(),
                language = appSettingsStorage.language.code,
                customerId = profile.id,
                countryCode = profile.mobile?.countryCode.orEmpty(),
                lastOrderDate = profile.marketingAttributes?.lastOrderDate.nullIfNullText(),
                lastLoginDate = profile.marketingAttributes?.lastLoginDate
            )
        )
    }

    /**
     * Every field has a default, so ViewState() is the blank starting state.
     */
    data class ViewState(
        val refreshing: Boolean = false,
        val profile: ProfileModel? = null,
        val appVersion: String = "",
        val currency: String = "",
        val language: AppSettingsLanguageCode = AppSettingsLanguageCode.EN,
        val notificationStatus: Boolean = false,
        val isLoggedIn: Boolean = false,
        var userDeleteFailed: Boolean = false,
        val message: String = ""
    )

    fun deleteAccount() {
        viewModelScope.launch {
            try {
                // A true result runs the full logout; false only sets userDeleteFailed and leaves
                // the session in place.
                val result = deleteUserUseCase.executeSync(Unit)
                if (result) {
                    logout()
                }else{
                    _viewState.update { it.copy(userDeleteFailed = true) }
                }
            } catch (t: Throwable) {
                // A thrown error also sets userDeleteFailed and shows the message, or an empty
                // string if it has none.
                _viewState.update {
                    it.copy(refreshing = false, userDeleteFailed = true, message = t.message.orEmpty())
                }
            }
        }
    }
}
