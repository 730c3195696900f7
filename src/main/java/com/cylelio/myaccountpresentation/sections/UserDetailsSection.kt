/*
 * Renders a profile header with a close icon on top, then a row that pairs the user's greeting and
 * email with an edit icon. The caller owns navigation and editing: the two icons only invoke the
 * onBack and onEditClick lambdas passed in. Nullable profile fields are replaced with empty
 * strings before display, so missing data leaves blank text rather than failing. A preview
 * composable wraps the section in CircleTheme, which the section reads for spacings, colors and
 * typography.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.customer.ProfileModel

/**
 * Preview data leaves fullName null, so the greeting string is formatted with an empty argument,
 * showing how the header looks before a name is known.
 */
@Preview
@Composable
fun UserDetailsSectionPreview() {
    com.cylelio.composetheme.theme.circletheme.CircleTheme {
        // All other profile fields are null or empty here; only fullName and email are read by the
        // section.
        UserDetailsSection(
            profile = ProfileModel(
                id = "",
                fullName = null,
                email = "user@mail.example",
                birthDate = null,
                mobile = null,
                wallet = null,
                accessToken = null,
                status = null,
                marketingAttributes = null,
            ),
            onBack = {},
            onEditClick = {},
        )
    }
}

@Composable
fun UserDetailsSection(modifier: Modifier = Modifier,
                       profile: ProfileModel,
                       onEditClick: () -> Unit,
                       onBack: () -> Unit) {
// Taken from the composition so the greeting can be built with a format argument via getString,
// resolved again on each recomposition.
val context = LocalContext.current
Column(
    modifier = modifier
    .wrapContentWidth()
    .wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Padding is applied before size and clickable, so the tappable area is exactly the 40dp icon
    // and the start and top padding stay outside it.
    Image(
        painter = painterResource(id = R.drawable.ic_close_round),
        contentDescription = "",
        modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space10x,
                top = CircleTheme.spacings.space5x
            )
            .size(40.dp)
            .clickable { onBack() }
            .fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
    // Holds the text column and the edit icon side by side, vertically centred, with its own
    // padding from the screen edges.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
        .wrapContentHeight()
        .padding(
        start = CircleTheme.spacings.space10x,
        top = CircleTheme.spacings.space12x,
        end = CircleTheme.spacings.space8x
    )
    ) {
        // weight(1f) gives this column only the width left after the spacer and edit icon are
        // measured, so long names or emails are cut with an ellipsis on one line instead of
        // pushing the icon out.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f),
        ) {
            //name
            Text(
                text = context.getString(R.string.hala_neighbor_customized, profile.fullName ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.typography.headingXLarge.copy(
                    lineHeight = 34.sp
                ),
            )

            // Spacer height sets the gap between the greeting line and the email line.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))

            //email
            Text(
                text = profile.email ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyMdRegular.copy(
                    lineHeight = 18.sp
                ),
            )
        }
        // Fixed gap so the ellipsized text never touches the edit icon.
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
        // Here clickable comes before padding, so unlike the close icon the end padding is part of
        // the tap target around the 44dp icon.
        Image(
            painter = painterResource(id = R.drawable.ic_edit_profile),
            contentDescription = "",
            modifier = Modifier
                .clickable { onEditClick() }
                .padding(end = CircleTheme.spacings.space8x)
                .size(44.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
    }



}

}
