/*
 * Holds a language-selection screen's state in one StateFlow and moves it through loading the
 * stored language, selection, optional confirmation and applying the choice.
 * updateSelectedLanguage fills initLang. updateSelection records the choice and then either raises
 * the confirmation flag or applies it at once. changeLanguage sets the locale, reruns settings
 * setup and raises openHome or openMap for the UI to act on. Every change copies the current
 * state, so fields that are not named keep their values.
 */
package com.cylelio.changelanguagepresentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.appsettingsservices.SettingResult
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.languageservices.LanguageChanger
import com.cylelio.network.coroutineExceptionHandler
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@ContributesMultibinding(ActivityScope::class, ViewModel::class)
@ViewModelKey(ChangeLanguageVM::class)
@DaggerActivityScope
class ChangeLanguageVM @Inject constructor(
    private val appSettingsService: AppSettingsService,
    private val languageChanger: LanguageChanger,
    private val appSettingsStorage: AppSettingsStorage
) : ViewModel() {
    /**
     * Starts from EMPTY, with every flag false and both languages null.
     */
    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    fun updateSelection(
        langCode: AppSettingsLanguageCode,
        showDialog: Boolean,
        context: Context
    ) {
        // selectedLang is stored before branching, so changeLanguage reads this choice whether it
        // runs now or later after confirmation.
        _viewState.update {
            it.copy(selectedLang = langCode)
        }
        if (showDialog)
            showConfirmation()
        else
            changeLanguage(context)
    }

    private fun showConfirmation() {
        _viewState.update {
            it.copy(showConfirmation = true)
        }
    }

    fun hideConfirmation() {
        _viewState.update {
            it.copy(showConfirmation = false)
        }
    }

    fun updateSelectedLanguage() {
        val languageAvailable = appSettingsStorage.isLanguageAvailable()
        _viewState.update {
            // A stored language is reported only when storage says one is available; otherwise
            // initLang is null.
            val initLangCode: AppSettingsLanguageCode? =
                if (languageAvailable)
                    appSettingsStorage.language
                else
                    null
            it.copy(initLang = initLangCode)
        }
    }

    fun changeLanguage(context: Context) {
        // The exception handler joins the context of this launch, so a failure in the steps below
        // is passed to it.
        viewModelScope.plus(coroutineExceptionHandler).launch {
            // loading is set before the locale change, and neither branch below clears it.
            _viewState.update {
                it.copy(loading = true)
            }
            // Requires an earlier updateSelection; if selectedLang is null, the !! throws and the
            // handler receives the exception.
            val selectedLang = _viewState.value.selectedLang!!
            languageChanger.setNewLocale(context, selectedLang)
            val result = appSettingsService.setup()
            // Any result that is not Failed is treated as success and leads to openHome.
            if (result !is SettingResult.Failed) {
                _viewState.update {
                    it.copy(showConfirmation = false, openHome = true)
                }
            } else {
                _viewState.update {
                    it.copy(showConfirmation = false, openMap = true)
                }
            }
        }
    }


    /**
     * The open flags stay set once raised, since nothing in this class clears them.
     */
    data class ViewState(
        val showConfirmation: Boolean = false,
        val openMap: Boolean = false,
        val openHome: Boolean = false,
        val loading: Boolean = false,
        val initLang: AppSettingsLanguageCode? = null,
        val selectedLang: AppSettingsLanguageCode? = null
    ) {
        companion object {
            val EMPTY = ViewState()
        }
    }
}
