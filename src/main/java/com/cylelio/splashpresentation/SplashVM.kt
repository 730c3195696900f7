/*
 * Drives the splash screen by publishing a single immutable ViewState through a StateFlow that the
 * view side collects. Construction starts a delayed animation flag. A separate call to setup runs
 * app-settings setup and then chooses exactly one destination flag, which is the language screen,
 * banners, landing, map or a force-update status. Nothing here resets these flags, so repeated
 * setup calls only add to the earlier state.
 */
package com.cylelio.splashpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.appsettingsservices.SettingResult
import com.cylelio.bannersappservices.domain.GetBannersUseCase
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants
import com.cylelio.models.update.VersionStatus
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(SplashVM::class)
@DaggerActivityScope
class SplashVM @Inject constructor(
    private val appSettingsService: AppSettingsService,
    private val getBannersUseCase: GetBannersUseCase,
    private val appSettingsStorage:AppSettingsStorage,
) :
    ViewModel() {

    init {
        // The launched coroutine touches _viewState only after its delay, and by then the
        // initializer below has run, so moving the update ahead of the delay would read the field
        // before it exists.
        startAnimation()
    }

    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    /**
     * Read-only view of the state. Every change goes through update with copy, so fields that a
     * step does not touch keep their earlier values.
     */
    val viewState: StateFlow<ViewState> = _viewState

    private fun startAnimation() {
        viewModelScope.launch {
            delay(500)
            // startAnimation is set 500 ms after construction, independently of setup.
            _viewState.update {
                it.copy(startAnimation = true)
            }
        }
    }

    fun setup() {
        // Runs on Dispatchers.IO because setup, storage and the banner fetch are called
        // synchronously inside the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            // Setup runs before the language check, so it happens even when the language screen
            // wins.
            val isSetupDone = appSettingsService.setup()

            if (!appSettingsStorage.isLanguageAvailable()){
                _viewState.update {
                    it.copy(
                        openLanguageScreen=true
                    )
                }
                // A missing language overrides every setup result, including ForceUpdate and
                // Failed.
                return@launch
            }
            if (isSetupDone is SettingResult.Success) {

                val banners =
                    getBannersUseCase.executeSync(
                        GetBannersUseCase.Params(
                            pageType = CircleConstants.TargetPageType.SPLASH,
                            pageEntityId = null,
                        )
                    )

                _viewState.update {
                    it.copy(
                        banners = banners,
                        openBannersScreen = banners.isNotEmpty(),
                        openLanding = banners.isEmpty(),
                    )
                }

            } else if (isSetupDone is SettingResult.ForceUpdate) {
                _viewState.update {
                    it.copy(
                        forceUpdate = isSetupDone.appVersionStatus
                    )
                }
            } else if (isSetupDone is SettingResult.Failed) {
                _viewState.update {
                    // A failed setup still leads to the map, not to an error state.
                    it.copy(
                        openMap = true
                    )
                }
            }
        }
    }

    data class ViewState(
        val startAnimation: Boolean = false,
        val banners: List<BannerModel> = listOf(),
        val openBannersScreen: Boolean = false,
        val openMap: Boolean = false,
        val openLanding: Boolean = false,
        val openLanguageScreen: Boolean = false,
        val forceUpdate: VersionStatus? = null,
    ) {
        companion object {
            /**
             * All defaults, meaning no navigation is requested and there are no banners.
             */
            val EMPTY = ViewState()
        }
    }
}
