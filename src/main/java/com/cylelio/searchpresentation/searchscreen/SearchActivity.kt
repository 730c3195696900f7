/*
 * Hosts the search screen in Compose. onCreate obtains SearchComponent from the application,
 * injects the settings storage and ViewModel factory, and only then sets the content. The two
 * ViewModels are created lazily through that factory, so neither exists before injection. Both are
 * passed to SearchScreen together with the current currency, and closing the search finishes the
 * activity.
 */
package com.cylelio.searchpresentation.searchscreen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.create
import com.cylelio.searchpresentation.di.SearchComponent
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import javax.inject.Inject

class SearchActivity : LocaleAwareActivity() {

    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so ViewModelProvider runs on first use, after inject has set viewModelFactory; reading
     * the lateinit field any earlier would throw.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    private val sectionsComposeVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(SectionsComposeVM::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component type is inferred from the declared type. inject must run before
        // setContent, because composition reads the injected fields and the lazy ViewModels.
        val component: SearchComponent = application.create()
        component.inject(this)

        setContent {
            CircleTheme {
                val whiteColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                // Keyed on the colour, so the status bar is recoloured with dark icons whenever
                // the theme's white changes; on dispose there is nothing to undo.
                DisposableEffect(whiteColor) {
                    systemUiController.setStatusBarColor(
                        color = whiteColor,
                        darkIcons = true
                    )
                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()
                val screenKey = remember { mutableStateOf(true) }
                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {},
                    content = { contentPaddings ->
                        SearchScreen(
                            modifier = Modifier.padding(contentPaddings),
                            searchViewModel = searchViewModel,
                            sectionsComposeVM = sectionsComposeVM,
                            currentCurrency = appSettingsStorage.currentCurrency,
                            onSearchClose = { finish() },
                            onRefresh = remember { { screenKey.value = !screenKey.value } }
                        )

                        sectionsComposeVM.getSections(CircleConstants.TargetPageType.SEARCH_LANDING)
                    }
                )


            }
        }
    }
}
