/*
 * Hosts the favorites screen. onCreate first injects the view-model factory from the application's
 * component, then builds a Compose tree that colours the status bar, shows a header and renders
 * FavouritesScreen with the activity's view model. Both the header's back action and the screen's
 * own callback close the activity.
 */
package com.cylelio.favoritespresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.favoritespresentation.di.FavsPresentationComponent
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class FavoritesActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lookup is lazy so that it runs only after onCreate has injected viewModelFactory.
     * ViewModelProvider keeps the same FavoritesVM for this activity across configuration changes.
     */
    internal val vm: FavoritesVM by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(FavoritesVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<FavsPresentationComponent>().inject(this)
        setContent {
            CircleTheme {
                val colorPrimary = CircleTheme.colors.primary
                val systemUiController = rememberSystemUiController()
                // The effect is keyed on the primary colour, so the status bar is recoloured
                // whenever that colour changes. Nothing needs undoing on dispose.
                DisposableEffect(colorPrimary) {
                    systemUiController.setStatusBarColor(
                        colorPrimary, darkIcons = false
                    )
                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()

                Scaffold(scaffoldState = scaffoldState, topBar = {
                    BasicHeader(Modifier, stringResource(id = R.string.favorites)) {
                        // The header's back action closes the activity.
                        finish()
                    }
                }) { contentPaddings ->
                    FavouritesScreen(
                        Modifier.background(CircleTheme.colors.greyBackground)
                            .padding(contentPaddings), vm = vm
                    ) {
                        // This is the screen's own exit callback, which also closes the activity.
                        finish()
                    }
                }
            }
        }
    }


}
