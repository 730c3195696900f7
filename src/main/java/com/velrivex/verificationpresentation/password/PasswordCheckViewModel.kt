/*
 * Holds the state of a sign-in form and runs the sign-in request. Edits to the email or password
 * go into one ViewState flow, clear any message and recompute the validation flags. login() sends
 * the current email and password to the Login use case and collects its tokens, turning refreshing
 * on and off around the request. A token that needs verification is kept in TempTokenCache and
 * raises openVerificationScreen. Otherwise the identity cache is updated, the temporary token is
 * cleared, a success message is emitted and success is set. resetSuccess and resetOpenVerification
 * lower those flags again so they can be raised by a later login.
 */
package com.velrivex.verificationpresentation.password

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.checkEmailValidation
import com.cylelio.common.checkPasswordValidation
import com.cylelio.cui.R
import com.cylelio.identityservices.domain.Login
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import com.cylelio.models.customer.TokenModel
import com.cylelio.network.TempTokenCache
import com.cylelio.network.coroutineExceptionHandler
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@ContributesMultibinding(
    boundType = ViewModel::class, scope = ActivityScope::class
)
@ViewModelKey(PasswordCheckViewModel::class)
@DaggerActivityScope
class PasswordCheckViewModel @Inject constructor(
    private val login: Login,
    private val updateIdentityLocalCache: UpdateIdentityLocalCache
) : ViewModel() {

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    fun login() {
        // Both fields are read before launching, so edits made while the request runs do not
        // change what is sent.
        val email = _viewState.value.email
        val password = _viewState.value.password

        (viewModelScope + coroutineExceptionHandler).launch {
            // catch comes last in the chain, so it handles errors from the login flow and from the
            // onStart and onCompletion blocks, storing "" when an exception has no message.
            val onStart: Flow<TokenModel> = login.invoke(Login.Params(email, password))
                .onStart {
                    _viewState.update { it.copy(refreshing = true) }
                }
                .onCompletion {
                    // onCompletion runs on success, failure and cancellation alike, so refreshing
                    // is always turned off again.
                    _viewState.update { it.copy(refreshing = false) }
                }
                .catch { ex ->
                    _viewState.update { it.copy(message = ex.message ?: "") }
                }

            // The logged-in event fires for every emitted token before the branch, whether or not
            // verification follows.
            onStart.collect { result ->
                SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(System.currentTimeMillis())
                if (result.needsVerification) {
                    // The token is kept for the verification step instead of being written to the
                    // identity cache.
                    TempTokenCache.tempTokenModel = result
                    _viewState.update {
                        it.copy(openVerificationScreen = true)
                    }
                } else {
                    // The identity cache is written before TempTokenCache is cleared, so a token
                    // parked by an earlier verification attempt does not linger.
                    updateIdentityLocalCache.executeSync(UpdateIdentityLocalCache.Params(result))

                    TempTokenCache.clearCached()

                    SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(
                        SystemMessage(R.string.successfully_logged_in)
                    )

                    _viewState.update {
                        it.copy(success = true)
                    }
                }
            }
        }
    }

    fun initEmail(newEmail: String) {
        _viewState.update {
            it.copy(email = newEmail, message = "")
        }
        checkValidation()
    }

    fun updatePassword(newPassword: String) {
        _viewState.update {
            it.copy(password = newPassword, message = "")
        }

        // Refreshes the password's own error flag for the new text as well as the overall flag.
        validaPassword()
        checkValidation()
    }

    /**
     * The password is read from a snapshot taken before the update, and only isValidPassword
     * changes here.
     */
    fun validaPassword() {
        val state = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidPassword = state.password.checkPasswordValidation()
                )
            )
        }
        checkValidation()
    }

    /**
     * allValid is true only when both the email and the password pass their checks, for example an
     * empty email keeps it false.
     */
    private fun checkValidation() {
        val state = _viewState.value
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    allValid = checkEmailValidation(state.email)
                            && state.password.checkPasswordValidation()
                )
            )
        }
    }


    fun resetSuccess() {
        _viewState.update { it.copy(success = false) }
    }

    fun resetOpenVerification() {
        _viewState.update { it.copy(openVerificationScreen = false) }
    }


    @Stable
    data class ViewState(
        val email: String = "",
        val password: String = "",
        val refreshing: Boolean = false,
        val success: Boolean = false,
        val message: String = "",
        val openVerificationScreen: Boolean = false,
        val validationsErrors: ValidationsErrors = ValidationsErrors()
    ) {
        companion object {
            /**
             * Starts with empty fields and allValid false, so a fresh form is not yet valid.
             */
            val EMPTY = ViewState()
        }

        @Stable
        @Immutable
        data class ValidationsErrors(
            val isValidPassword: Boolean = true,
            val allValid: Boolean = false
        )
    }

}
