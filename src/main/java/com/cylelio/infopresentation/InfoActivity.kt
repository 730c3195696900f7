/*
 * Shows an about screen whose terms, about and privacy buttons each open a URL from string
 * resources in a Custom Tab, plus a back button. onCreate must inflate the binding and set it as
 * content before setupToolbar and setButtonActions, because both reach every view through binding.
 */
package com.cylelio.infopresentation

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarColor
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.cui.R
import com.cylelio.cui.utils.gone
import com.cylelio.infopresentation.databinding.ActivityInfoBinding

class InfoActivity : LocaleAwareActivity() {

  /**
   * Assigned first thing in onCreate; touching it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: ActivityInfoBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityInfoBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupToolbar()
    setButtonActions()
  }

  private fun setupToolbar() {
    changeStatusBarIconsColor(this, binding.toolbarHeader.btnBack)
    changeStatusBarColor(this)
    binding.toolbarHeader.screenTitle.text = getString(R.string.about_circle)
    binding.toolbarHeader.btnFilter.gone()
  }

  private fun setButtonActions() {
    // onBackPressed routes through the activity's back handling instead of closing it directly.
    binding.toolbarHeader.btnBack.setOnClickListener { onBackPressed() }
    binding.btnTerms.setOnClickListener {
      // Each tap builds a fresh default CustomTabsIntent and reads the URL string at that moment.
      CustomTabsIntent.Builder()
        .build()
        .launchUrl(this, Uri.parse(getString(R.string.terms_url)))
    }
    binding.btnAboutCircle.setOnClickListener {
      CustomTabsIntent.Builder()
        .build()
        .launchUrl(this, Uri.parse(getString(R.string.about_url)))
    }
    binding.btnPrivacy.setOnClickListener {
      CustomTabsIntent.Builder()
        .build()
        .launchUrl(this, Uri.parse(getString(R.string.policy_url)))
    }
  }
}
