/*
 * Shows a fixed red message followed by an underlined black link label taken from string
 * resources, and opens a fixed web address when the label is tapped. The text is built as one
 * AnnotatedString in which only the link label carries a "URL" annotation. The click handler looks
 * up that annotation at the tapped character offset and hands its value to the platform URI
 * handler.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun CombinedTextWithClickableLink() {
    val baseText = "You’re almost there! 9KD so far, add more 1KD from eligible items."
    val linkText = stringResource(R.string.learn_more)

    val linkUrl = "https://www.storefront.example/"

    val uriHandler = LocalUriHandler.current

    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = CircleTheme.colors.secondaryRed)) {
            append(baseText)
            // The two non-breaking spaces keep the link label on the same line as the message's
            // last word when the text wraps.
            append("\u00A0\u00A0")
        }
        // The annotation covers only the text appended before pop(), so taps on the message find
        // no URL.
        pushStringAnnotation(tag = "URL", annotation = linkUrl)
        withStyle(style = SpanStyle(color = CircleTheme.colors.black,textDecoration = TextDecoration.Underline)) {
            append(linkText)
        }
        pop()
    }

    // onClick gets the tapped character offset, and a start and end of that same offset return
    // only annotations covering that character; taps elsewhere get an empty list and do nothing.
    ClickableText(
        text = annotatedString,
        style = CircleTheme.newTypography.bodySmRegular,
        modifier = Modifier.padding(start = CircleTheme.spacings.space1x, top = CircleTheme.spacings.space1x),
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotation ->
                    uriHandler.openUri(annotation.item)
                }
        }
    )
}
