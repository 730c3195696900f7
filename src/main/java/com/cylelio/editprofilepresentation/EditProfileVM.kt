/*
 * Holds the edit-profile screen's state in one StateFlow of ViewState and changes it only through
 * copy-based updates. getProfile loads the profile and seeds the editable name. updateFullName
 * tracks typed text, and updateProfile saves that name, reports it to marketing, and emits a
 * global profile-updated event. A failed load or save clears refreshing and stores the error text
 * in message. success and message act as one-shot flags, so the screen clears them with
 * resetSuccess and resetMessage once it has handled them.
 */
package com.cylelio.editprofilepresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cui.utils.nullIfNullText
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.models.customer.ProfileModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.userservices.domain.GetProfileUseCase
import com.cylelio.userservices.domain.UpdateProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = ViewModel::class,
)
@ViewModelKey(EditProfileVM::class)
@DaggerActivityScope
class EditProfileVM @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val marketingTracker: MarketingTracker,
    private val appSettingsStorage: AppSettingsStorage,
) : ViewModel() {

    /**
     * refreshing starts as true, so the state reports loading before the first getProfile
     * finishes; an empty message means there is no error.
     */
    data class ViewState(
        val profile: ProfileModel? = null,
        val newName: String = "",
        val refreshing: Boolean = true,
        val message: String = "",
        val isEditing: Boolean = false,
        val success: Boolean = false,
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState


    fun getProfile() {
        viewModelScope.launch {
            runCatching {
                _viewState.update { it.copy(refreshing = true) }
                // On success newName is overwritten with the fetched full name, which discards any
                // name typed before the load ended.
                val profile = getProfileUseCase.executeSync(Unit)
                _viewState.update {
                    it.copy(
                        profile = profile,
                        newName = profile.fullName.orEmpty(),
                        refreshing = false,
                    )
                }
            }.onFailure { err ->
                _viewState.update { it.copy(refreshing = false, message = err.message.orEmpty()) }
            }
        }
    }

    fun updateProfile() {
        viewModelScope.launch {
            runCatching {
                _viewState.update { it.copy(refreshing = true) }
                // newName is read once, when the coroutine runs, so typing after this point is not
                // part of the save.
                val newName = _viewState.value.newName

                val profile = updateProfileUseCase.execute(newName)

                // Tracking runs inside runCatching before the state update, so if it throws, the
                // flow takes the failure branch even though the update call has already returned.
                updateProfileToAnalytics(profile)

                _viewState.update {
                    it.copy(
                        profile = profile,
                        newName = profile.fullName.orEmpty(),
                        refreshing = false,
                        isEditing = false,
                        success = true,
                    )
                }
                // The result of tryEmit is ignored, so the timestamp is dropped whenever the flow
                // cannot take it without suspending.
                SystemGlobalEvents.PROFILE_UPDATED.tryEmit(System.currentTimeMillis())
            }.onFailure { err ->
                _viewState.update { it.copy(refreshing = false, message = err.message.orEmpty()) }
            }
        }
    }

    fun updateFullName(newFullName: String) = _viewState.update {
        it.copy(newName = newFullName)
    }

    /**
     * Null profile fields become empty strings here. lastOrderDate also goes through
     * nullIfNullText, while lastLoginDate is passed on unchanged.
     */
    private fun updateProfileToAnalytics(profile: ProfileModel) {
        val analyticsData = ProfileAnalyticsData(
            email = profile.email.orEmpty(),
            phone = profile.mobile?.mobileNo.orEmpty(),
            fullName = profile.fullName.orEmpty(),
            language = appSettingsStorage.language.code,
            customerId = profile.id,
            countryCode = profile.mobile?.countryCode.orEmpty(),
            lastOrderDate = profile.marketingAttributes?.lastOrderDate.nullIfNullText(),
            lastLoginDate = profile.marketingAttributes?.lastLoginDate,
        )
        marketingTracker.trackUpdateProfile(analyticsData)
    }

    fun resetEditing() = _viewState.update {
        // Restores the name from the loaded profile; if no profile has loaded yet, the name
        // becomes empty.
        it.copy(isEditing = false, newName = _viewState.value.profile?.fullName ?: "")
    }

    /**
     * Only sets the flag; newName keeps its current text.
     */
    fun edit() = _viewState.update { it.copy(isEditing = true) }

    fun resetSuccess() = _viewState.update { it.copy(success = false) }
    fun resetMessage() = _viewState.update { it.copy(message = "") }

}
