/*
 * Holds the state of a profile-completion form (email and full name), checks each field as it
 * changes, and sends both through the identity repository. Edits come in through updateEmail and
 * updateFullName. Each stores the value, clears the message and recomputes that field's flag and
 * the combined allValid flag. completeProfile reads email and name from the same state and sets
 * refreshing while the call runs. On success it emits a success message and a login timestamp,
 * writes the temporary token into the local identity cache and clears that token, while any
 * exception ends in one failure branch.
 */
package com.velrivex.verificationpresentation.completeprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cui.R
import com.cylelio.common.checkEmailValidation
import com.cylelio.common.checkRequired
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.network.TempTokenCache
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound as a ViewModel in the ActivityScope multibinding, keyed by this class.
 */
@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(CompleteProfileViewModel::class)
@DaggerActivityScope
class CompleteProfileViewModel @Inject constructor(
    private val identityRepo: IdentityRepo,
    private val updateIdentityLocalCache: UpdateIdentityLocalCache
) : ViewModel() {

    /**
     * Only store of screen state, and every change goes through updateState, which applies a copy
     * to the latest value.
     */
    private val _viewState: MutableStateFlow<CompleteProfileViewModel.State> =
        MutableStateFlow(CompleteProfileViewModel.State())
    val viewState: StateFlow<CompleteProfileViewModel.State> = _viewState

    fun completeProfile() {
        viewModelScope.launch {
            // Every step from setting refreshing to clearing the token runs inside runCatching. A
            // throw at any step, including the !! when TempTokenCache.tempTokenModel is null, goes
            // to onFailure below.
            runCatching {
                _viewState.updateState {
                    copy(
                        refreshing = true
                    )
                }
                // Email and name are read from state at this moment, so they are whatever the last
                // update call stored; allValid is not checked here.
                identityRepo.completeProfile(
                    email = _viewState.value.email,
                    fullName = _viewState.value.fullName
                )
                SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(
                    SystemMessage(
                        R.string.your_new_account_created
                    )
                )
                // success becomes true before the login event and the cache write, so if
                // executeSync or the token access throws afterwards, onFailure sets success back
                // to false.
                _viewState.updateState {
                    copy(
                        refreshing = false,
                        success = true
                    )
                }
                SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(
                    System.currentTimeMillis()
                )
                updateIdentityLocalCache.executeSync(
                    UpdateIdentityLocalCache.Params(
                        TempTokenCache.tempTokenModel!!,
                    )
                )
                // Reached only after executeSync returns without throwing, so a failed cache write
                // leaves the temporary token cached.
                TempTokenCache.clearCached()
            }.onFailure { error ->
                _viewState.updateState {
                    copy(
                        refreshing = false,
                        message = error.message ?: "",
                        success = false
                    )
                }
            }
        }
    }

    fun updateEmail(newEmail: String) {
        // Clearing message removes an earlier submission error as soon as the user edits this
        // field.
        _viewState.updateState {
            copy(
                email = newEmail,
                message = ""
            )
        }
        validateEmail()
    }

    fun updateFullName(newFullName: String) {
        _viewState.updateState {
            copy(
                fullName = newFullName,
                message = ""
            )
        }
        validateFulName()
    }

    /**
     * Stores the negation of checkRequired(fullName) as isValidFullName, then recomputes allValid.
     */
    fun validateFulName() {
        _viewState.updateState {
            copy(
                validationsErrors = validationsErrors.copy(
                    isValidFullName = !checkRequired(fullName)
                )
            )
        }
        checkValidation()
    }


    fun validateEmail() {
        _viewState.updateState {
            copy(
                validationsErrors = validationsErrors.copy(
                    isValidEmail = checkEmailValidation(
                        email
                    )
                )
            )
        }
        checkValidation()
    }

    /**
     * allValid is recomputed from both current field values, not from the stored flags, so a
     * change to one field also re-checks the other. By default both per-field flags are true while
     * allValid is false, and allValid changes only once an update or validate call reaches this
     * method.
     */
    private fun checkValidation() {
        _viewState.updateState {
            copy(
                validationsErrors = validationsErrors.copy(
                    allValid = !checkRequired(fullName) &&
                            checkEmailValidation(email)
                )

            )
        }
    }

    /**
     * Besides the failure branch, this is the only place that sets success back to false.
     */
    fun resetSuccess() {
        _viewState.updateState {
            copy(
                success = false
            )
        }
    }

    data class State(
        val refreshing: Boolean = false,
        val email: String = "",
        val fullName: String = "",
        val message: String = "",
        val success: Boolean = false,
        val validationsErrors: ValidationsErrors = ValidationsErrors(),
    ) {
        /**
         * With the defaults, each field reports valid before any edit, while the form as a whole
         * reports not valid.
         */
        data class ValidationsErrors(
            val isValidEmail: Boolean = true,
            val isValidFullName: Boolean = true,
            val allValid: Boolean = false
        )
    }
}

/**
 * update with the current value as the block's receiver, so the block can call copy directly.
 */
private inline fun <T> MutableStateFlow<T>.updateState(block: T.() -> T) = update { it.block() }
