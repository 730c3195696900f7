/*
 * Runs the launch screen. onCreate injects dependencies, builds the Compose content, starts
 * collecting the view model's state and then checks the notification permission, which leads to
 * setUpSplash. setUpSplash asks SplashVM to set up only while the device is online. onStart opens
 * a Branch session each time, which either forwards to the deep-link screen or falls back to the
 * same setup call, so setUpSplash can run more than once per launch. SplashVM's viewState drives
 * navigation here and the animation in SplashUI, while the Compose layer switches between SplashUI
 * and an offline overlay.
 */
package com.cylelio.splashpresentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.firebaseservices.NotificationChannelCreator
import com.cylelio.models.BannerModel
import com.cylelio.scopes.ComponentCreator
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SplashActivity : LocaleAwareActivity() {
    internal var lambda1: @Composable () -> Unit = {
    }

    /**
     * Filled by inject() in onCreate; splashVM reads it lazily, so touching splashVM before
     * injection would hit an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity is started. Both outcomes continue to setUpSplash, so
     * refusing notifications does not block the splash flow.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                setUpSplash()
            } else {
                setUpSplash()
            }
        }

    /**
     * Created on first access through ViewModelProvider, so each later access returns the same
     * SplashVM, which is kept across configuration changes for as long as this activity's
     * ViewModelStore lives.
     */
    val splashVM: SplashVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashVM::class.java)
    }

    /**
     * When offline the call is dropped with no retry here; the overlay's retry handler in
     * setupScreen calls this again once connectivity returns.
     */
    fun setUpSplash() {
        if (isConnectedToNetwork(this)) {
            splashVM.setup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<SplashComponent>().inject(this)
        setupScreen()
        observeViewState()
        checkNotificationPermission()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so a Branch session is opened each time
        // and not only on first launch.
        checkBranchDeeplink()
    }

    private fun checkNotificationPermission() {
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so setup runs at once. On
        // 33 and above a missing grant opens the system prompt, and setup waits for the launcher's
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                setUpSplash()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            setUpSplash()
        }
    }

    private fun setupScreen() {
        // A duplicate instance finishes here before the notification channel is created or any
        // content is set.
        if (closeIfDuplicated()) {
            return
        }

        NotificationChannelCreator.createNotificationChannel(context = this)

        setContent {
            val statusBarColor = CircleTheme.colors.primary
            val systemUiController = rememberSystemUiController()
            // Keyed on the theme's primary colour, so the status bar is recoloured only when that
            // colour changes. onDispose is empty because nothing has to be undone.
            DisposableEffect(key1 = statusBarColor) {
                systemUiController.setStatusBarColor(
                    color = statusBarColor,
                    darkIcons = false
                )

                onDispose { }
            }
            Scaffold(
                scaffoldState = rememberScaffoldState(),
                topBar = {},
            ) { contentPaddings ->

                var screenKey by remember { mutableStateOf(true) }
                // Starts as true, so SplashUI is composed first; the ON_START observer below
                // corrects the value on the first start.
                var hasInternet by remember { mutableStateOf(true) }

                val owner = LocalLifecycleOwner.current
                val context = LocalContext.current

                // The observer is tied to the current lifecycle owner and removed in onDispose, so
                // a new owner gets a fresh observer and the old one is detached.
                DisposableEffect(key1 = owner) {
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            hasInternet = isConnectedToNetwork(context)
                        }
                    }
                    owner.lifecycle.addObserver(observer)
                    onDispose {
                        owner.lifecycle.removeObserver(observer)
                    }
                }

                // Flipping screenKey on retry throws away and rebuilds everything inside this
                // block, even when hasInternet did not change. Example: still offline on retry, so
                // hasInternet stays false, the key flips and a fresh overlay is built. If online
                // instead, setUpSplash runs and SplashUI replaces the overlay.
                key(screenKey) {
                    if (hasInternet) {
                        SplashUI(
                            modifier = Modifier.padding(contentPaddings),
                            viewModel = splashVM
                        )
                    } else {
                        NoInternetOverlay(
                            onRetry = {
                                hasInternet = isConnectedToNetwork(context)
                                if (hasInternet) {
                                    setUpSplash()
                                }
                                screenKey = !screenKey
                            }
                        )
                    }
                }
            }
        }
    }

    // Finishes this instance when it was only brought to the front of an existing task
    private fun closeIfDuplicated(): Boolean {
        // Bitwise test of the launch intent's flags; any other flag combination leaves the result
        // as false.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return true
        }
        return false
    }

    private fun observeViewState() {
        // repeatOnLifecycle(STARTED) cancels collection when the activity stops and restarts it on
        // the next start. collectLatest drops handling of a state once a newer one arrives. The
        // when branches are checked in order, so a non-null forceUpdate wins. For example,
        // forceUpdate set together with openLanding true opens only the update screen.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                splashVM.viewState.collectLatest { viewState ->
                    when {
                        viewState.forceUpdate != null -> {
                            // Unlike the other branches this one does not call finish, so the
                            // splash stays in the back stack under the update screen.
                            startActivity(
                                NavigationActions.getStartIntentForUpdateApp(
                                    context = this@SplashActivity,
                                    updateMessage = viewState.forceUpdate
                                )
                            )
                        }
                        viewState.openLanguageScreen -> {
                            startActivity(
                                NavigationActions.getStartIntentForChangeLanguage(
                                    context = this@SplashActivity
                                )
                            )
                            finish()
                        }
                        viewState.openLanding -> {
                            startActivity(
                                NavigationActions.getStartIntentForHome(context = this@SplashActivity)
                            )
                            finish()
                        }
                        viewState.openMap -> {
                            startActivity(
                                NavigationActions.getStartIntentForLocationMap(
                                    context = this@SplashActivity,
                                    openHome = true
                                )
                            )
                            finish()
                        }
                        viewState.openBannersScreen -> {
                            startActivity(
                                NavigationActions.getStartIntentForSplashDeals(
                                    context = this@SplashActivity,
                                    banners = viewState.banners as ArrayList<BannerModel>
                                )
                            )
                            finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun checkBranchDeeplink() {
        Branch.sessionBuilder(this).withCallback { referringParams, _ ->
            val deepLink: String? = when {
                referringParams != null && !referringParams.isNull("deep_link_url") -> {
                    referringParams.optString("deep_link_url")
                }
                referringParams != null -> {
                    referringParams.optString("+non_branch_link")
                }
                else -> null
            }
            // optString gives a blank result for an absent key, so a missing link and a null one
            // both fall through to normal setup. A usable link is sent to the deep-link screen
            // instead, and this activity is not finished.
            if (deepLink.isNullOrBlank()) {
                setUpSplash()
            } else {
                val intent = NavigationActions
                    .getStartIntentForDeepLink(context = this)
                    .apply {
                        data = Uri.parse(deepLink)
                    }
                startActivity(intent)
            }
        }.withData(this.intent.data).init()
    }
}
