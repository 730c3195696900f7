/*
 * Hosts a debug screen for circle polygons inside CircleTheme. onCreate asks the application for a
 * component and injects the view-model factory before it sets any content. The composed UI sets
 * the status bar to the theme's primary colour and places the polygons screen in a Scaffold.
 */
package com.velrivex.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.velrivex.debug.di.CirclePolygonsComponent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class CirclePolygonsActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * lazy defers the lookup until composition first reads it, and by then inject has set
     * viewModelFactory. Reading it before injection would throw, because the lateinit field is
     * still unset.
     */
    private val circlePolygonsVM: CirclePolygonsVM by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(CirclePolygonsVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The cast fails unless the Application implements ComponentCreator. Injection runs after
        // super.onCreate and before setContent, so the factory is ready when it is first used.
        val component = (application as ComponentCreator).createComponent<CirclePolygonsComponent>()
        component.inject(this)

        setContent {
            CircleTheme {

                val primaryColor = CircleTheme.colors.primary
                val systemUiController = rememberSystemUiController()
                // Keyed on primaryColor, so the status bar is coloured again when the theme colour
                // changes. Nothing needs undoing on dispose.
                DisposableEffect(primaryColor) {
                    systemUiController.setStatusBarColor(color = primaryColor)
                    onDispose { }
                }

                val scaffoldState = rememberScaffoldState()

                Scaffold(scaffoldState = scaffoldState) {
                    // padding(it) applies the Scaffold's inner padding, so the screen stays clear
                    // of its bars.
                    CirclePolygonsScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it), vm = circlePolygonsVM
                    )
                }
            }
        }
    }
}
