/*
 * Holds composable lambdas for the change password screen as object properties, so each is created
 * once and the same instance is reused on every recomposition. One renders CuiLoader inside an
 * AnimatedVisibilityScope. The other renders the button label, upper-cased with Locale.ROOT so the
 * result does not follow the device locale's case rules.
 */
package com.cylelio.changepassword

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CuiLoader
import java.util.Locale

public object ComposableSingletons {

    /**
     * The members are internal, so only code in this module can use them.
     */
    public object ChangePasswordScreen {
        // Loader shown while the password change is in progress
        internal val `lambda-1`: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
            CuiLoader()
        }

        // Label of the change password button
        internal val `lambda-2`: @Composable() (RowScope.() -> Unit) = {
            Text(
                text = stringResource(id = R.string.change_password).uppercase(Locale.ROOT),
                modifier = Modifier.wrapContentWidth(),
                color = CircleTheme.colors.yellowNeon,
                textAlign = TextAlign.Center,
                style = CircleTheme.typography.buttonSmall,
            )
        }
    }
}
