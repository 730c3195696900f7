/*
 * Shows a modal bottom sheet where a user rates an order with stars, picks reasons and, for low
 * ratings, types feedback, then switches to a success animation once the caller sets thankingView
 * to true. All rating state is hoisted: the caller owns ratingCount, reasonList and userFeedback
 * and hears of changes through onUpdateReasons, onUpdateFeedback and onSubmitRating. The sheet
 * itself only derives a title string from the star count via getRatingTitle. The expected order is
 * to open the sheet, let the user choose stars and reasons, submit, then set thankingView; the
 * success view plays its animation once and calls onDismiss by itself.
 */
package com.velrivex.homelanding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.orders.RatingChipsModel

/**
 * Renders one of two bodies chosen by thankingView: the rating form when false, the success screen
 * when true. ratingCount is a MutableState shared with the caller, so star taps write straight
 * into it and the same value decides which sections appear. The text field shows userFeedback
 * rather than local state, so typed text only appears if the caller passes the new text back in
 * after onUpdateFeedback.
 */
@Composable
fun BsRateYourOrder(
    bottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    thankingView: Boolean,
    date: String,
    userFeedback: String,
    keyboardController: SoftwareKeyboardController?,
    onDismiss: () -> Unit,
    ratingCount: MutableState<Int>,
    ratingsReasons: List<RatingChipsModel>?,
    reasonList: SnapshotStateList<RatingChipsModel>,
    onUpdateFeedback: (String) -> Unit,
    onSubmitRating: () -> Unit,
    onUpdateReasons: (Int) -> Unit,
) {
    // Read here during composition so getRatingTitle can also use it inside the star bar's change
    // callback, where composition locals cannot be read.
    val context = LocalContext.current
    // Derived from the current ratingCount and refreshed whenever it changes, including a value
    // the caller already holds before any tap.
    val ratingTitle = remember(ratingCount.value) {
        // Because remember is keyed on ratingCount.value, this recomputation and the direct write
        // in the star callback both come from getRatingTitle of the same count, so the two paths
        // agree on the title.
        mutableStateOf(getRatingTitle(ratingCount.value, context))
    }
    // Receives each edit from the text field, but what the field displays is still userFeedback.
    var typedFeedback by remember { mutableStateOf("") }
    // The layout's own content is empty, so it only hosts the sheet; whether the sheet is shown
    // depends entirely on bottomSheetState, and the area behind it is dimmed with black at 35%
    // alpha.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            Column(
                modifier = modifier
                    .padding(vertical = CircleTheme.spacings.space8x)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .background(CircleTheme.colors.white),
            ) {
                // Form branch. Everything below the star bar appears only once ratingCount is
                // above zero, so a sheet opened with a count of 0 shows just the close icon,
                // animation, heading, date and stars.
                if (!thankingView) {
                    // Tapping the close icon only calls onDismiss; this code does not hide the
                    // sheet itself, so the caller must act on that callback.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_filled_gray),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .padding(start = CircleTheme.spacings.space8x)
                            .clickable {
                                onDismiss()
                            }
                            .size(36.dp),
                        tint = Color.Unspecified,
                    )
                    // The composition is loaded from a raw resource and may be null until loading
                    // finishes.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.rate_your_order)
                    )
                    // Loops the header animation up to 1000 times instead of stopping after one
                    // play, unlike the success view below, which plays its animation once.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = 1000
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 3.dp)
                            .size(122.dp)
                    )
                    CircleTheme.newTypography.headingMd.let { style ->
                        Text(
                            text = stringResource(R.string.how_was_your_experience),
                            modifier = Modifier
                                .align(
                                    Alignment.CenterHorizontally
                                )
                                .padding(top = CircleTheme.spacings.space2x)
                                .wrapContentSize(),
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start,
                            style = style,
                        )
                    }
                    // Shows the caller's date string exactly as given, with no formatting here.
                    CircleTheme.newTypography.bodySmRegular.let { style ->
                        Text(
                            text = date,
                            modifier = Modifier
                                .align(
                                    Alignment.CenterHorizontally
                                )
                                .padding(top = CircleTheme.spacings.space4x)
                                .wrapContentSize(),
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start,
                            style = style,
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(CircleTheme.spacings.space15x)
                    )
                    // The starting value comes from the shared count. Each change does three
                    // things in order: it writes the shared count, refreshes the title text, and
                    // notifies the caller through onUpdateReasons so the caller can react to the
                    // new star value.
                    StarRatingBar(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        initialRating = ratingCount.value,
                        onRatingChanged = {
                            ratingCount.value = it
                            ratingTitle.value = getRatingTitle(it, context)
                            onUpdateReasons(it)
                        }
                    )
                    // This gate covers the title, reasons, feedback and submit button. With a
                    // count of 0 all of them are hidden, so within this sheet submit can only be
                    // reached after a star is chosen.
                    if (ratingCount.value > 0) {
                        CircleTheme.newTypography.bodySmRegular.let { style ->
                            Text(
                                text = ratingTitle.value,
                                modifier = Modifier
                                    .align(
                                        Alignment.CenterHorizontally
                                    )
                                    .padding(top = CircleTheme.spacings.space4x)
                                    .wrapContentSize(),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Start,
                                style = style,
                            )
                        }
                        Divider(
                            modifier = Modifier
                                .padding(
                                    vertical = CircleTheme.spacings.space12x,
                                    horizontal = CircleTheme.spacings.space8x
                                ),
                            thickness = 1.dp,
                            color = CircleTheme.colors.greyBorder,
                        )
                        // Ratings of 1 to 3 count as negative and 4 and above as positive. For
                        // example, 3 stars gives the negative heading and 4 stars the positive
                        // one; the same threshold gates the feedback field below.
                        CircleTheme.newTypography.headingSm.let { style ->
                            Text(
                                text = if (ratingCount.value <= 3) {
                                    stringResource(R.string.experience_negative)
                                } else {
                                    stringResource(R.string.experience_positive)
                                },
                                modifier = Modifier
                                    .align(
                                        Alignment.CenterHorizontally
                                    )
                                    .wrapContentSize(),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Start,
                                style = style,
                            )
                        }
                        Spacer(
                            modifier = Modifier.height(CircleTheme.spacings.space12x)
                        )
                        // Receives the caller's reason options, which may be null, together with
                        // the shared reasonList and the current count; reasonList is the same list
                        // the submit button checks.
                        MultiSelectFlowRow(
                            modifier = Modifier
                                .padding(
                                    horizontal = CircleTheme.spacings.space8x
                                )
                                .align(Alignment.CenterHorizontally),
                            items = ratingsReasons,
                            reasonList = reasonList,
                            count = ratingCount.value
                        )
                        // The feedback area exists only for ratings of 3 or lower. At 4 or 5 stars
                        // the field is removed, while userFeedback keeps whatever the caller last
                        // stored.
                        if (ratingCount.value <= 3) {
                            Divider(
                                modifier = Modifier
                                    .padding(
                                        vertical = CircleTheme.spacings.space12x
                                    ),
                                thickness = 1.dp,
                                color = CircleTheme.colors.greyBorder,
                            )
                            CircleTheme.newTypography.headingSm.let { style ->
                                Text(
                                    text = stringResource(R.string.tell_us_more),
                                    modifier = Modifier
                                        .padding(
                                            horizontal =
                                            CircleTheme.spacings.space8x
                                        )
                                        .align(
                                            Alignment.Start
                                        )
                                        .wrapContentSize(),
                                    color = CircleTheme.colors.black,
                                    textAlign = TextAlign.Start,
                                    style = style,
                                )
                            }
                            Spacer(
                                modifier = Modifier.height(CircleTheme.spacings.space8x)
                            )
                            // The field is controlled: its value is userFeedback from the caller,
                            // and each edit goes to onUpdateFeedback. It allows up to five lines
                            // inside a fixed 72dp height, with the placeholder taken from
                            // feedbackHint.
                            CircleTheme.newTypography.bodySmRegular.let { style ->
                                OutlinedTextField(
                                    value = userFeedback,
                                    textStyle = style,
                                    onValueChange = {
                                        typedFeedback = it
                                        onUpdateFeedback(it)
                                    },
                                    modifier = Modifier
                                        .padding(
                                            horizontal = CircleTheme.spacings
                                                .space8x
                                        )
                                        .fillMaxWidth()
                                        .height(72.dp),
                                    placeholder = ComposableSingletonsBsRateYourOrderKt.feedbackHint,
                                    shape = RoundedCornerShape(
                                        size = 12.dp
                                    ),
                                    colors = TextFieldDefaults.outlinedTextFieldColors(
                                        cursorColor = CircleTheme.colors.black,
                                        focusedBorderColor = CircleTheme.colors.black,
                                        unfocusedBorderColor = CircleTheme.colors.greyBorder
                                    ),
                                    singleLine = false,
                                    maxLines = 5
                                )
                            }
                        }
                        Divider(
                            modifier = Modifier
                                .padding(
                                    bottom = CircleTheme.spacings.space8x,
                                    top = CircleTheme.spacings.space13x,
                                    end = 0.dp,
                                    start = 0.dp
                                ),
                            thickness = 1.dp,
                            color = CircleTheme.colors.greyBorder,
                        )
                        // The enabled rule reduces to "at least one reason selected, or a rating
                        // above 3", because the first clause already requires a non-empty
                        // reasonList. For example, 2 stars with typed feedback but no reasons
                        // stays disabled, 2 stars with one reason is enabled, and 5 stars with
                        // nothing selected is enabled. While disabled, the button uses a fixed
                        // grey background.
                        Button(
                            modifier = Modifier
                                .padding(
                                    horizontal = CircleTheme.spacings.space8x,
                                )
                                .fillMaxWidth()
                                .height(50.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = CircleTheme.colors.primary,
                                disabledBackgroundColor = Color(0xFFBCBCBC)
                            ),
                            onClick = { onSubmitRating() },
                            enabled = (userFeedback.isNotEmpty() && reasonList.isNotEmpty())
                                    || reasonList.isNotEmpty() || ratingCount.value > 3,
                            shape = CircleTheme.shapes.medium,
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            content = {
                                CircleTheme.newTypography.bodyLgBold.let { style ->
                                    Text(
                                        text = context.getString(R.string.submit_rating),
                                        modifier = Modifier.wrapContentWidth(),
                                        color = CircleTheme.colors.white,
                                        textAlign = TextAlign.Center,
                                        style = style,
                                    )
                                }
                            }
                        )
                        Spacer(
                            modifier = Modifier.height(CircleTheme.spacings.space8x)
                        )
                    }
                } else {
                    // Success branch, shown once the caller sets thankingView to true; its
                    // animation comes from a separate raw resource.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.submit_ratings_success)
                    )
                    // Unlike the looping header, this animatable is driven by hand, so the code
                    // can wait for a single play to finish before acting.
                    val progress = rememberLottieAnimatable()
                    // Play the success animation once, then close the sheet
                    LaunchedEffect(composition) {
                        // The composition is null while loading. Because the effect is keyed on
                        // composition, it restarts when the loaded value arrives, and only then
                        // plays and dismisses. If this branch leaves composition before the play
                        // ends, the effect's coroutine is cancelled and onDismiss is not called
                        // from here.
                        if (composition != null) {
                            progress.animate(composition, iterations = 1)
                            onDismiss()
                        }
                    }
                    // The close icon stays available during the animation, so the user can trigger
                    // onDismiss before the automatic call.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_filled_gray),
                            contentDescription = "Icon",
                            modifier = Modifier
                                .padding(start = CircleTheme.spacings.space8x)
                                .clickable {
                                    onDismiss()
                                }
                                .size(36.dp),
                            tint = Color.Unspecified,
                        )

                    }
                    // Paired with the equal-weight spacer after the message, so the animation and
                    // text sit between two spacers of the same weight.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Progress is read from the animatable through a lambda, so the drawing
                        // follows each frame of the single play started in the effect above.
                        LottieAnimation(
                            composition = composition,
                            progress = { progress.progress },
                            modifier = Modifier
                                .padding(
                                    horizontal = CircleTheme.spacings
                                        .space8x
                                )
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 3.dp)
                                .width(212.dp)
                                .height(170.dp)
                        )
                        CircleTheme.newTypography.headingSm.let { style ->
                            Text(
                                text = stringResource(R.string.rating_order_success),
                                modifier = Modifier
                                    .padding(
                                        horizontal =
                                        CircleTheme.spacings.space8x
                                    )
                                    .align(
                                        Alignment.CenterHorizontally
                                    )
                                    .padding(
                                        vertical =
                                        CircleTheme.spacings.space4x
                                    )
                                    .wrapContentSize(),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Center,
                                style = style,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        },
        sheetShape = RoundedCornerShape(
            topEnd = CircleTheme.spacings.space12x,
            topStart = CircleTheme.spacings.space12x
        ),
        scrimColor = Color.Black.copy(
            alpha = 0.35f
        ),
        content = {},
    )
}

/**
 * Maps a star count to its label. Counts 1 to 4 each have their own string, and every other value,
 * including 0, negatives and anything above 5, falls through to the five-star text. For example, a
 * count of 0 yields the five-star label; the sheet computes it but does not show it, because the
 * title only appears for counts above zero.
 */
fun getRatingTitle(
    star: Int,
    context: Context
) = when (star) {
    1 -> context.getString(R.string.rating_one_text)
    2 -> context.getString(R.string.rating_two_text)
    3 -> context.getString(R.string.rating_three_text)
    4 -> context.getString(R.string.rating_four_text)
    else -> context.getString(R.string.rating_five_text)
}
