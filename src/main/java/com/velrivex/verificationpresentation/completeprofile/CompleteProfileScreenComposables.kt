package com.velrivex.verificationpresentation.completeprofile

import androidx.compose.runtime.Composable
import com.cylelio.cui.R
import com.cylelio.cui_compose.Hint

// Hint shown inside the full name input field
internal val lambda1: @Composable () -> Unit = {
    Hint(R.string.full_name)
}

// Hint shown inside the email address input field
internal val lambda2: @Composable () -> Unit = {
    Hint(R.string.email_address)
}
