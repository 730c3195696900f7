/*
 * Shows the change-password screen. In onCreate, the activity first asks the application for a
 * ChangePasswordComponent and injects itself into it. It then builds a themed Compose layout with
 * a header and the password form. The injection step has to come before setContent, because vm
 * depends on the injected factory.
 */
package com.cylelio.changepassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.changepassword.di.ChangePasswordComponent
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class ChangePasswordActivity : LocaleAwareActivity() {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /**
   * The view model is created on first access through viewModelFactory, so nothing may read it
   * before inject runs. ViewModelProvider hands back the same instance for this activity across
   * configuration changes.
   */
  internal val vm by lazy {
    ViewModelProvider(this, viewModelFactory)
      .get(ChangePasswordVM::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (application as ComponentCreator).createComponent<ChangePasswordComponent>()
      .inject(this)

    setContent {
      CircleTheme {
        val white = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()

        // Keyed on white, so the status bar is recoloured only when that colour changes. Dark
        // icons stay readable on the light bar. There is nothing to undo, which is why onDispose
        // is empty.
        DisposableEffect(white) {
          systemUiController.setStatusBarColor(
            color = white,
            darkIcons = true
          )

          onDispose {}
        }

        Scaffold(
          scaffoldState = rememberScaffoldState(),
          topBar = {
            BasicHeader(
              modifier = Modifier,
              title = stringResource(id = R.string.change_password),
              onBack = { finish() }
            )
          }
        ) { contentPaddings ->
          ChangePasswordScreen(
            modifier = Modifier.padding(contentPaddings),
            vm = vm,
            closeScreen = { finish() }
          )
        }
      }
    }
  }
}
