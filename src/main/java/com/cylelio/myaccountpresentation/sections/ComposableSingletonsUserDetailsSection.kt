package com.cylelio.myaccountpresentation.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.models.customer.ProfileModel

/**
 * This sample uses placeholder profile values, and both action lambdas do nothing, so taps have no
 * effect.
 */
object ComposableSingletonsUserDetailsSectionKt {
    // Sample user details section with a placeholder profile and no-op actions
    internal val `lambda-1`: @Composable () -> Unit = {
        UserDetailsSection(Modifier, ProfileModel(
            "id", "email@mail.example", "", null,
            null, "Jordan", "", null, null), {  }, {  })
    }
}
