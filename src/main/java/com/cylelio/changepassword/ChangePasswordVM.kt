/*
 * Keeps the whole change-password form in one StateFlow that the UI observes and rewrites through
 * small update calls. Each field setter stores the new text and recomputes that field's validity
 * flag and the shared match flag. changePassword sends the current old and new passwords through
 * UpdatePassword, shows loading while the request runs, and records either an error message or
 * success. markMessageAsRead and markSuccess clear those one-shot results once the UI has shown
 * them.
 */
package com.cylelio.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.checkPasswordMatch
import com.cylelio.common.checkPasswordValidation
import com.cylelio.identityservices.domain.UpdatePassword
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@DaggerActivityScope
@ContributesMultibinding(
    boundType = ViewModel::class,
    scope = ActivityScope::class,
)
@ViewModelKey(ChangePasswordVM::class)
class ChangePasswordVM @Inject constructor(private val updatePassword: UpdatePassword) :
    ViewModel() {

    /**
     * Starts with every validation flag true, so no errors appear before the user types.
     */
    private val _viewState = MutableStateFlow(ViewState.EMPTY)

    val viewState: StateFlow<ViewState> = _viewState

    fun changePassword() {
        // The passwords are read once, when the coroutine starts, so later edits do not change a
        // request already under way.
        viewModelScope.launch {
            // onCompletion sits before catch, so on failure loading is cleared first and the
            // message is set afterwards; an exception with a null message leaves message empty.
            updatePassword(
                UpdatePassword.Params(
                    newPassword = _viewState.value.newPassword,
                    oldPassword = _viewState.value.oldPassword
                )
            )
                .onStart { _viewState.emit(_viewState.value.copy(loading = true)) }
                .onCompletion { _viewState.emit(_viewState.value.copy(loading = false)) }
                .catch { exception ->
                    _viewState.emit(_viewState.value.copy(message = exception.message ?: ""))
                }.collect {
                    // Each value the flow emits sets isUpdated, and it stays true until
                    // markSuccess clears it.
                    _viewState.emit(_viewState.value.copy(isUpdated = true))
                }
        }
    }


    /**
     * The old password takes no part in matching, so the match flag is recomputed from the new and
     * confirm values already stored.
     */
    fun updateOldPassword(oldPassword: String) {
        _viewState.update {
            it.copy(
                oldPassword = oldPassword,
                validationsErrors = it.validationsErrors.copy(
                    isValidOldPassword = oldPassword.checkPasswordValidation(),
                    isPasswordsMatching = checkPasswordMatch(
                        it.newPassword,
                        it.confirmNewPassword
                    )
                )
            )
        }
    }

    /**
     * `it` is the state before this edit, so newInput is passed in directly; with confirm "abc"
     * and input "abcd", the flag compares "abc" with "abcd".
     */
    fun updateNewPassword(newInput: String) {
        _viewState.update {
            it.copy(
                newPassword = newInput,
                validationsErrors = it.validationsErrors.copy(
                    isValidNewPassword = newInput.checkPasswordValidation(),
                    isPasswordsMatching = checkPasswordMatch(
                        it.confirmNewPassword,
                        newInput
                    )
                )
            )
        }
    }

    /**
     * Mirrors updateNewPassword, pairing the stored new password with the incoming confirmation.
     */
    fun updateConfirmNewPassword(newInput: String) {
        _viewState.update {
            it.copy(
                confirmNewPassword = newInput,
                validationsErrors = it.validationsErrors.copy(
                    isValidConfirmNewPassword = newInput.checkPasswordValidation(),
                    isPasswordsMatching = checkPasswordMatch(
                        it.newPassword,
                        newInput
                    )
                )
            )
        }
    }

    data class ViewState(
        val oldPassword: String = "",
        val newPassword: String = "",
        val confirmNewPassword: String = "",
        val loading: Boolean = false,
        val isUpdated: Boolean = false,
        val message: String = "",
        val validationsErrors: ValidationsErrors = ValidationsErrors()
    ) {
        data class ValidationsErrors(
            val isValidOldPassword: Boolean = true,
            val isValidNewPassword: Boolean = true,
            val isValidConfirmNewPassword: Boolean = true,
            val isPasswordsMatching: Boolean = true
        )

        /**
         * Re-runs every check on the raw fields instead of reading validationsErrors, whose flags
         * stay true for fields the user never edited.
         */
        fun validInput() = oldPassword.checkPasswordValidation()
                && newPassword.checkPasswordValidation()
                && confirmNewPassword.checkPasswordValidation()
                && checkPasswordMatch(newPassword, confirmNewPassword)

        companion object {
            val EMPTY = ViewState()
        }
    }

    /**
     * Clears the message so the same error is not shown again.
     */
    fun markMessageAsRead() {
        _viewState.update {
            it.copy(
                message = ""
            )
        }
    }
    fun markSuccess() {
        _viewState.update{
            it.copy(
                isUpdated = false
            )
        }
    }
}
