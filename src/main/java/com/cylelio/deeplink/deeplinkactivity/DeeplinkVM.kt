/*
 * Decides where a deep link launch goes next. At creation it records login state, then after a
 * fixed wait it loads app settings and verticals and publishes one NextStep. A settings Success
 * leads to handling the link, Failed leads to the map, and ForceUpdate carries the version status
 * onward. Any exception along the way, including one from the verticals load, also ends at
 * OpenMap.
 */
package com.cylelio.deeplink.deeplinkactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.data.toLocal
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.appsettingsservices.SettingResult
import com.cylelio.db.VerticalsCache
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.deeplinkservices.DeepLinkIntents
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@ContributesMultibinding(ActivityScope::class, ViewModel::class)
@ViewModelKey(DeeplinkVM::class)
@DaggerActivityScope
class DeeplinkVM @Inject constructor(
    private val verticalsRepositories: VerticalsRepositories,
    private val appSettingsService: AppSettingsService,
    userDataStorage: UserDataStorage
) : ViewModel() {

    /**
     * Starts as null so the activity, which filters out nulls, waits until setup ends.
     */
    private val _nextStep = MutableStateFlow<NextStep?>(null)
    val nextStep: StateFlow<NextStep?> = _nextStep

    init {
        // Stored in the shared DeepLinkIntents object before setup begins.
        DeepLinkIntents.isLoggedIn = userDataStorage.isLoggedIn()
        setupApp()
    }

    private fun setupApp() {
        viewModelScope.launch {
            try {
                delay(2000)
                val deferredSettings = appSettingsService.setup()
                val verticals = verticalsRepositories.getVerticals()
                // Verticals are cached before the step is emitted, so the activity acts only once
                // the cache is filled.
                VerticalsCache.updateLocalVerticals(verticals.map { it.toLocal() })
                when (deferredSettings) {
                    is SettingResult.Success -> _nextStep.value = NextStep.HandleDeeplLink
                    is SettingResult.Failed -> _nextStep.value = NextStep.OpenMap
                    is SettingResult.ForceUpdate -> _nextStep.value =
                        NextStep.ForceUpdate(deferredSettings.appVersionStatus)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                _nextStep.value = NextStep.OpenMap
            }
        }
    }
}
