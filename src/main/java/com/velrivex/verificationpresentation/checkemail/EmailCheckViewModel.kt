/*
 * Holds the state of an email-check screen and asks the identity repository whether the entered
 * email exists. All state lives in one MutableStateFlow that is exposed read-only, and each public
 * method replaces it with a modified copy. Edits and validation refresh the validation flags
 * synchronously. checkEmail runs in viewModelScope, sets loading, and then records EXIST,
 * NOT_EXIST or an error message. resetEmailStatus and markMessageAsRead clear those one-shot
 * results once the UI has consumed them.
 */
package com.velrivex.verificationpresentation.checkemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.checkEmailValidation
import com.cylelio.common.checkPhoneValidation
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(EmailCheckViewModel::class)
@DaggerActivityScope
class EmailCheckViewModel @Inject constructor(
    private val userDataStorage: UserDataStorage, private val identityRepo: IdentityRepo,
) :
    ViewModel() {

    /**
     * The starting email is the stored token's email, or an empty string when there is no token or
     * no email on it.
     */
    private val _viewState = MutableStateFlow(
        ViewState(
            email = userDataStorage.getTokenFromDataBase()?.email ?: ""
        )
    )
    val viewState: StateFlow<ViewState> = _viewState


    fun checkEmail() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(isLoading = true) }
                // The email is read when the request starts, so edits made while it is in flight
                // do not change what is queried.
                val exist = identityRepo.doesEmailExist(_viewState.value.email)
                _viewState.update { it.copy(isExist = if (exist.isExist) EmailStatus.EXIST else EmailStatus.NOT_EXIST) }

            } catch (e: Throwable) {
                // Any failure is shown as NOT_EXIST with the exception's message, which falls back
                // to an empty string when the exception has none.
                _viewState.update { it.copy(isExist = EmailStatus.NOT_EXIST, message = e.message ?: "") }
            }
            // This runs after both the success path and the catch, so loading is cleared in either
            // case.
            _viewState.update { it.copy(isLoading = false) }
        }
    }

    enum class EmailStatus {
        EXIST, NOT_EXIST
    }

    /**
     * Only allValid is refreshed here; isValidEmail keeps its old value until validateEmail runs.
     */
    fun updateEmail(newEmail: String) {
        _viewState.update { it.copy(email = newEmail) }
        checkValidation()
    }


    fun validateEmail() {
        val currentState = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidEmail = checkEmailValidation(currentState.email)
                )
            )
        }
        checkValidation()
    }

    fun resetEmailStatus() {
        _viewState.update { it.copy(isExist = null) }
    }


    fun markMessageAsRead() {
        _viewState.update { it.copy(message = "") }
    }

    /**
     * allValid tracks checkEmailValidation on the email currently in state.
     */
    private fun checkValidation() {
        val viewState = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    allValid = checkEmailValidation(viewState.email)
                )
            )
        }
    }

    data class ViewState(
        val email: String = "",
        val isExist: EmailStatus? = null,
        val validationsErrors: ValidationsErrors = ValidationsErrors(),
        val message: String = "",
        val isLoading: Boolean = false
    ) {
        /**
         * isValidEmail starts true so no error shows before validation, while allValid starts
         * false until an email has been checked.
         */
        data class ValidationsErrors(val isValidEmail: Boolean = true,val allValid: Boolean = false)
    }

}
