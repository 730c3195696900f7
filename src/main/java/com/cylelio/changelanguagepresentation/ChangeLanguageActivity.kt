/*
 * Shows the language picker in Compose, or a no-internet overlay when a connectivity check fails
 * at each ON_START or on retry. Injection through the application's component must run before the
 * lazy view model is first read. While started, the activity collects the view model's state and
 * leaves for the location map or home, or hands RESULT_OK back to its caller when launched with
 * for_result true.
 */
package com.cylelio.changelanguagepresentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.changelanguagepresentation.di.ChangeLanguageComponent
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangeLanguageActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the factory is first read only after inject() has filled it in onCreate; an earlier
     * read would throw on the unset lateinit.
     */
    private val languageVM: ChangeLanguageVM by lazy {
        ViewModelProvider(this, viewModelFactory)[ChangeLanguageVM::class.java]
    }

    /**
     * Defaults to true, so the screen gets true unless the caller explicitly passes false.
     */
    private val showDialog: Boolean
        get() = intent.getBooleanExtra("for_result", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as ComponentCreator).createComponent() as ChangeLanguageComponent).inject(this)

        setContent {
            val systemUiController = rememberSystemUiController()
            val statuBarColor = CircleTheme.colors.white

            // Keyed on the colour, so the status bar is set again only when the theme's white
            // changes; dark icons keep them readable on it.
            DisposableEffect(statuBarColor) {
                systemUiController.setStatusBarColor(
                    statuBarColor,
                    darkIcons = true
                )

                onDispose {}
            }
            CircleTheme {
                // Flipped by every retry; the key() block below then discards and recreates its
                // content.
                val key = remember {
                    mutableStateOf(true)
                }
                val context = LocalContext.current
                // Starts true, so the language screen shows until the first ON_START check says
                // otherwise.
                val hasInternetConnection = remember { mutableStateOf(true) }

                var observer: LifecycleEventObserver? = null
                val lifecycleOwner = LocalLifecycleOwner.current
                DisposableEffect(lifecycleOwner) {
                    // Rechecks on every ON_START, e.g. returning from the background while offline
                    // switches to the overlay.
                    observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            hasInternetConnection.value = isConnectedToNetwork(context)
                        }
                    }

                    lifecycleOwner.lifecycle.addObserver(observer!!)

                    // Detaches the observer when the owner changes or the composition leaves, so
                    // no observer outlives it.
                    onDispose {
                        observer?.let {
                            lifecycleOwner.lifecycle.removeObserver(it)
                        }
                    }
                }

                // Toggling the key rebuilds the screen after a connection retry
                key(key.value) {
                    if (hasInternetConnection.value) {
                        LanguageScreen(languageVM, this, this.showDialog)
                    } else {
                        NoInternetOverlay {
                            hasInternetConnection.value = isConnectedToNetwork(context)

                            // The selected language is reloaded only when the retry finds a
                            // connection.
                            if (hasInternetConnection.value)
                                languageVM.updateSelectedLanguage()

                            // Flipped even if still offline, so the overlay is rebuilt either way.
                            key.value = !key.value
                        }
                    }
                }
            }
        }


        // Collection begins only once the lifecycle reaches STARTED.
        setObservers()

        // Loads the current language for the first render.
        languageVM.updateSelectedLanguage()
    }


    private fun setObservers() {
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so navigation happens only
            // while visible; collectLatest drops handling of an older state when a newer one
            // arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                languageVM.viewState.collectLatest { state ->
                    if (state.openMap) {
                        val intent = NavigationActions.getStartIntentForLocationMap(this@ChangeLanguageActivity, true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                    } else if (state.openHome) {
                        // Here a missing extra counts as false, so a plain launch goes on to home
                        // instead of returning a result.
                        if (intent.getBooleanExtra("for_result", false)) {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        } else {
                            startActivity(NavigationActions.getStartIntentForHome(this@ChangeLanguageActivity))
                            finish()
                        }
                    }
                }
            }
        }
    }
}
