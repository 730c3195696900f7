package com.velrivex.homelanding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cylelio.updateapppresentation.UpdateAppActivity

/**
 * Opens the app's page on the store, where the user can rate it.
 */
fun Activity.showInAppReview() {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(UpdateAppActivity.GOOGLE_PLAY_LINK_DETAILS + packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
