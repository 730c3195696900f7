/*
 * Holds the wallet screen's state and starts loading it on creation. Construction launches two
 * coroutines: one copies the stored currency into the state, and the other maps the repository's
 * success, failure or exception into that same state. Callers observe viewState, can call
 * getWallet again to reload, and call resetMessage to empty the message.
 */
package com.cylelio.walletpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.walletservices.WalletRepository
import com.cylelio.walletservices.data.WalletInformation
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@DaggerActivityScope
@ContributesMultibinding(
    boundType = ViewModel::class,
    scope = ActivityScope::class
)
@ViewModelKey(WalletVM::class)
class WalletVM @Inject constructor(
    private val repo: WalletRepository,
    private val appSettingsStorage: AppSettingsStorage,
) : ViewModel() {
    /**
     * Starts with loading true and no wallet, message or currency, so the first state means a load
     * is under way.
     */
    data class ViewState(
        val wallet: WalletInformation? = null,
        val loading: Boolean = true,
        val message: String = "",
        val currency: String? = null,
    )

    /**
     * Only this class writes the state; outside code sees it through the read-only viewState.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState>
        get() {
            return _viewState
        }

    init {
        viewModelScope.launch {
            // update with copy changes only currency, so wallet fields already written by
            // getWallet are kept.
            _viewState.update {
                it.copy(
                    currency = appSettingsStorage.currentCurrency
                )
            }
        }
        getWallet()
    }

    fun getWallet() {
        viewModelScope.launch {
            // An exception from the repository is printed and ends loading.
            runCatching {
                val walletResult = repo.getWalletDetails()

                // Each branch changes only its own fields: success keeps any earlier message, and
                // failure keeps a wallet loaded before.
                when (walletResult) {
                    is ResultModel.Success -> {
                        _viewState.update {
                            it.copy(
                                wallet = walletResult.data,
                                loading = false
                            )
                        }
                    }
                    is ResultModel.Failure -> {
                        // On failure, loading ends and message changes. A missing error message
                        // becomes an empty string.
                        _viewState.update {
                            it.copy(
                                message = walletResult.error.message.orEmpty(),
                                loading = false
                            )
                        }
                    }
                }
            }.getOrElse {
                // Every path ends with loading false; nothing here sets it back to true when
                // getWallet runs again.
                it.printStackTrace()
                _viewState.update { state -> state.copy(loading = false) }
            }
        }
    }

    /**
     * Empties the message, the same value as the initial state, and leaves all other fields
     * unchanged.
     */
    fun resetMessage() {
        _viewState.update {
            it.copy(
                message = ""
            )
        }
    }
}
