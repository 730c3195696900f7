package com.velrivex.verificationpresentation.password

import androidx.compose.ui.tooling.preview.Preview

/**
 * Marks a composable shown in the IDE preview.
 */
@Preview
annotation class CandidatePreviews
