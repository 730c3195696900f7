/*
 * Shows one category's details in a Compose screen that is rebuilt whenever the view model's state
 * flow emits. onCreate first injects dependencies, then sets the content and asks the view model
 * to load the category id taken from the launching intent. A lifecycle observer re-checks
 * connectivity on each start and switches between the details screen and a no-internet overlay
 * whose retry reloads data. Category picks from the bottom sheet are passed to the view model by
 * name only.
 */
package com.cylelio.categorydetailspresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.categoryselection.CategoriesBottomSheetOperations
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.HeaderWithSearch
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class CategoryDetailsActivity : LocaleAwareActivity(), CategoriesBottomSheetOperations {

    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first read, which happens after injection in onCreate; reading it earlier would
     * hit an uninitialised viewModelFactory.
     */
    internal val vm by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[CategoryDetailsVM::class.java]
    }

    /**
     * Throws if the intent was started without a "category_id" string extra.
     */
    internal val categoryId: String
        get() = intent.getStringExtra("category_id")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as ComponentCreator).createComponent() as CategoryDetailComponent)
            .inject(this)

        setContent {
            CircleTheme {
                val statusBarColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                // Keyed on the color, so the status bar is set again only when the theme color
                // changes; there is nothing to undo on dispose.
                DisposableEffect(statusBarColor) {
                    systemUiController.setStatusBarColor(statusBarColor, true)
                    onDispose { }
                }
                val viewState by vm.viewState.collectAsState()
                val scaffoldState = rememberScaffoldState()
                // Read once and kept for as long as this content stays composed, so a currency
                // change made elsewhere shows only after the content is rebuilt.
                val currency = remember { appSettingsStorage.currentCurrency }
                val context = LocalContext.current

                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {
                        HeaderWithSearch(
                            title = viewState.title ?: "",
                            titleStyle = CircleTheme.newTypography.headingSm,
                            onBackClick = { finish() },
                            onSearchClick = {
                                context.startActivity(
                                    NavigationActions.getSearchScreen(context)
                                )
                            }
                        )
                    },
                    content = { paddingValues ->
                        var hasInternet by remember { mutableStateOf(true) }

                        val lifecycleOwner = LocalLifecycleOwner.current
                        var screenKey by remember { mutableStateOf(true) }
                        DisposableEffect(lifecycleOwner) {
                            // ON_START is also delivered when the observer is added to an already
                            // started lifecycle, so connectivity is checked on first show and
                            // again on each return to the foreground.
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_START) {
                                    hasInternet = isConnectedToNetwork(context)
                                }
                            }
                            lifecycleOwner.lifecycle.addObserver(observer)
                            // Removes the observer when the lifecycle owner changes or the content
                            // leaves composition, so the closed-over state is not updated
                            // afterwards.
                            onDispose {
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }

                        // Flipping screenKey rebuilds the content after a retry
                        key(screenKey) {
                            if (hasInternet) {
                                CategoryDetailsScreen(
                                    modifier = Modifier.padding(paddingValues),
                                    fragmentManager = supportFragmentManager,
                                    vm = vm,
                                    viewState = viewState,
                                    currency = currency
                                )
                            } else {
                                NoInternetOverlay(
                                    onRetry = {
                                        hasInternet = isConnectedToNetwork(context)
                                        if (hasInternet) {
                                            // Data is reloaded only when the retry finds a
                                            // connection; otherwise the overlay stays, though it
                                            // is still rebuilt by the key flip below.
                                            vm.load(categoryId)
                                        }
                                        screenKey = !screenKey
                                    }
                                )
                            }
                        }
                    }
                )
            }
            // Sits in the root content body rather than in an effect, so it runs whenever that
            // outer lambda composes, starting with the first composition.
            vm.load(categoryId)
        }
    }

    override fun onCategorySelected(categoryId: String, categoryName: String) {
        // The category id argument is not used; only the name reaches the view model.
        vm.selectCategory(categoryName)
    }
}
