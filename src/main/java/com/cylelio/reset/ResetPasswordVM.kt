/*
 * Runs a password-reset request for an email and publishes its progress as a StateFlow the UI can
 * observe. resetPassword launches a coroutine that collects the ResetPassword flow. It sets
 * refreshing while the flow runs, isDone on each emitted value, and error on failure.
 */
package com.cylelio.reset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.identityservices.domain.ResetPassword
import com.cylelio.network.BaseVM
import com.cylelio.network.coroutineExceptionHandler
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(ResetPasswordVM::class)
@DaggerActivityScope
class ResetPasswordVM @Inject constructor(
  private val resetPassword: ResetPassword
) : BaseVM() {

  internal val _viewState = MutableStateFlow(ViewState.EMPTY)
  val viewState: StateFlow<ViewState> = _viewState

  fun resetPassword(email: String) {
    viewModelScope.plus(coroutineExceptionHandler).launch {
      // onCompletion is upstream of catch, so it runs on success and on failure alike. A failed
      // request ends with refreshing false and error holding the message, or an empty string when
      // there is none.
      resetPassword(ResetPassword.Params(email))
        .onStart { _viewState.emit(_viewState.value.copy(refreshing = true)) }
        .onCompletion { _viewState.emit(_viewState.value.copy(refreshing = false)) }
        .catch { e -> _viewState.emit(_viewState.value.copy(error = e.message ?: "")) }
        .collect {
          // Runs only when the flow emits, so a flow that completes without a value leaves isDone
          // false.
          _viewState.emit(_viewState.value.copy(isDone = true))
        }
    }
  }

  data class ViewState(
    val refreshing: Boolean = false,
    val isDone: Boolean = false,
    val error: String = "",
  ) {
    companion object {
      val EMPTY = ViewState()
    }
  }
}
