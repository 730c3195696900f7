/*
 * Opens the SKU list for an id as a dialog fragment on the hosting activity.
 */
package com.cylelio.categorydetailspresentation

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cylelio.skuspresentation.SkusListFragment

class ShowSkusAction(private val context: Context)
    : (String) -> Unit {
    override fun invoke(id: String) {
        // The context must be an AppCompatActivity, and any other Context fails the cast. The
        // string is the fragment manager tag.
        SkusListFragment.newInstance(id).show(
            (context as AppCompatActivity).supportFragmentManager,
            "SkusListFragment"
        )
    }
}
