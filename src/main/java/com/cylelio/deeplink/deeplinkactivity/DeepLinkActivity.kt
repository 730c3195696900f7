/*
 * Entry screen for an incoming deep link: it injects itself, stores the link URI, shows
 * DeepLinkScreen, then waits for the view model to pick the next step. It collects
 * DeeplinkVM.nextStep only while started and skips the initial null. Depending on the step, it
 * passes the link to DeepLinkIntents, opens the map, or launches the update screen.
 */
package com.cylelio.deeplink.deeplinkactivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.deeplink.di.DeepLinkComponent
import com.cylelio.deeplinkservices.DeepLinkIntents
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DeepLinkActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so viewModelFactory is read only after inject in onCreate; reading vm earlier would
     * throw because the lateinit field is still unset.
     */
    private val vm by lazy {
        ViewModelProvider(this, viewModelFactory).get(DeeplinkVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<DeepLinkComponent>().inject(this)
        // Stores the launch URI in DeepLinkIntents before any step is handled.
        DeepLinkIntents.updateDeeplinkUri(intent.data)
        setContent { DeepLinkScreen() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A StateFlow replays its current value, so a step already set is delivered again
                // each time the activity returns to STARTED.
                vm.nextStep.filterNotNull().collectLatest {
                    when (it) {
                        NextStep.HandleDeeplLink -> handleDeeplink()
                        NextStep.OpenMap -> openMap()
                        is NextStep.ForceUpdate -> {
                            // Unlike the other steps, this one leaves the activity open.
                            startActivity(
                                NavigationActions.getStartIntentForUpdateApp(
                                    this@DeepLinkActivity,
                                    it.versionStatus
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun handleDeeplink() {
        intent.data?.let { DeepLinkIntents.handleDeeplink(this, it) }
        finish()
    }

    private fun openMap() {
        startActivity(
            NavigationActions.getStartIntentForLocationMap(context = this, openHome = true)
        )
        finish()
    }
}
