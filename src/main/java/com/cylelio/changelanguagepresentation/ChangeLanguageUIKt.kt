/*
 * Draws the language picker from the view model's single viewState flow. When loading is false it
 * shows two prompt lines and English/Arabic buttons, and when it is true it shows a centered
 * spinner instead. A confirmation dialog appears whenever showConfirmation is true. A button tap
 * hands the chosen code, the showDialog flag and the context to updateSelection, which sets the
 * state flags this screen reacts to. In the dialog, Yes runs changeLanguage with the activity and
 * then hideConfirmation, while Cancel and outside dismissal only call hideConfirmation.
 */
package com.cylelio.changelanguagepresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.ConfirmationDialog
import com.cylelio.cui_compose.DialogButton
import com.cylelio.db.appsettings.AppSettingsLanguageCode

/**
 * The showDialog flag is passed unchanged to both updateSelection calls. The activity is only used
 * by the dialog's Yes action.
 */
@Composable
internal fun LanguageScreen(
    languageVM: ChangeLanguageVM,
    activity: ChangeLanguageActivity,
    showDialog: Boolean
) {
    // collectAsState keeps the composable subscribed to viewState while it is in composition.
    // Reading state.value in the blocks below makes them recompose whenever loading or
    // showConfirmation changes.
    val state = languageVM.viewState.collectAsState()
    // The context is read here in composable scope because LocalContext cannot be read inside the
    // onClick lambdas. The same instance goes to updateSelection and resolves the dialog strings.
    val context = LocalContext.current
    // The Box layers its children in the same centered area. The content, spinner and dialog
    // overlap, and the dialog is drawn last, so it sits on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = CircleTheme.colors.white),
        contentAlignment = Alignment.Center
    ) {
        // This block and the spinner below use opposite conditions on loading. Apart from the fade
        // transition, only one of the two is shown at a time.
        AnimatedVisibility(visible = !state.value.loading) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Both prompt lines are always shown, whatever language is active: the Arabic
                // prompt first with extra top padding, then the English one.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                            top = CircleTheme.spacings.space8x
                        ),
                    text = stringResource(id = R.string.choose_lang_arabic),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.h2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x
                        ),
                    text = stringResource(id = R.string.choose_lang_english),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.h2,
                    overflow = TextOverflow.Ellipsis
                )
                // The Row centers the two buttons horizontally, with a fixed 32dp gap above them
                // separating them from the prompts.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                            top = 32.dp
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The English button passes AppSettingsLanguageCode.EN. Its black border
                    // blends into the black background and it keeps the default content padding.
                    OutlinedButton(
                        onClick = { languageVM.updateSelection(AppSettingsLanguageCode.EN, showDialog, context) },
                        modifier = Modifier.wrapContentSize(),
                        shape = CircleTheme.shapes.medium,
                        border = BorderStroke(1.dp, color = CircleTheme.colors.black),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CircleTheme.colors.black
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.english),
                            style = CircleTheme.typography.h4,
                            color = CircleTheme.colors.white
                        )
                    }
                    // A fixed themed gap sits between the two buttons so they do not touch when
                    // centered.
                    Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                    // The Arabic button differs from the English one only in the code it passes,
                    // its white border and its zero contentPadding.
                    OutlinedButton(
                        onClick = {  languageVM.updateSelection(AppSettingsLanguageCode.AR, showDialog, context) },
                        modifier = Modifier.wrapContentSize(),
                        shape = CircleTheme.shapes.medium,
                        border = BorderStroke(1.dp, color = CircleTheme.colors.white),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CircleTheme.colors.black
                        ),
                        contentPadding = PaddingValues()
                    ) {
                        Text(
                            text = stringResource(id = R.string.arabic),
                            style = CircleTheme.typography.h4,
                            color = CircleTheme.colors.white
                        )
                    }
                }
            }
        }
        // The spinner is shown while the view model reports loading.
        AnimatedVisibility(visible = state.value.loading) { CircularProgressIndicator() }
        // The dialog's visibility does not depend on loading, so it can also appear over the
        // spinner.
        AnimatedVisibility(visible = state.value.showConfirmation) {
            // The title uses stringResource, while the message and button labels call
            // context.getString on the captured context.
            ConfirmationDialog(
                modifier = Modifier
                    .background(color = CircleTheme.colors.greyBackground),
                title = stringResource(id = R.string.change_language_title),
                message = context.getString(R.string.change_language_message),
                positiveButton = DialogButton(
                    title = context.getString(R.string.yes)
                ) {
                    // changeLanguage runs first and hideConfirmation only after it returns, in the
                    // same click.
                    languageVM.changeLanguage(activity)
                    languageVM.hideConfirmation()
                },
                negativeButton = DialogButton(
                    title = context.getString(R.string.cancel),
                    onClick = {
                        languageVM.hideConfirmation()
                    }
                ),
                onDismiss = {
                    languageVM.hideConfirmation()
                }
            )
        }
    }
}
