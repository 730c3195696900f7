/*
 * Shows a not-available screen titled by the launching intent's "message" extra; the close and
 * go-back buttons both just finish the activity.
 */
package com.cylelio.notavailable

import android.os.Bundle
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.notavailable.databinding.ActivityNotAvailableScreenBinding

class NotAvailableScreen: LocaleAwareActivity() {
    private lateinit var binding: ActivityNotAvailableScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotAvailableScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBarIconsColor(this, binding.btnClose)
        binding.btnClose.setOnClickListener { finish() }
        binding.btnGoBack.setOnClickListener { finish() }
        // A null intent or a missing extra falls back to a blank title instead of throwing.
        binding.tvErrorTitle.text = intent?.getStringExtra("message") ?: ""
    }
}
