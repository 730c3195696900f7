/*
 * Shows a full-screen notice whose only control, the close button, finishes the activity.
 */
package com.cylelio.nointernetpresentation

import android.os.Bundle
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.nointernetpresentation.databinding.ActivityNoInternetConnectionBinding

class NoInternetConnectionActivity:LocaleAwareActivity() {

    private lateinit var binding: ActivityNoInternetConnectionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so the close button passed here is already inflated and
        // attached to the window.
        changeStatusBarIconsColor(this, binding.btnClose)
        binding.btnClose.setOnClickListener { finish() }
    }
}
