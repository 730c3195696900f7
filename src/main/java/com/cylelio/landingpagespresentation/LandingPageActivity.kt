/*
 * Hosts the sections fragment for one landing page, keyed by the "page_entity_id" extra, under a
 * toolbar titled from "page_title". onCreate injects through an activity-scoped component, so the
 * application must implement ComponentCreator or the cast throws ClassCastException. The fragment
 * is added only on a fresh start; on recreation the fragment manager restores it, and adding again
 * would stack a duplicate.
 */
package com.cylelio.landingpagespresentation

import android.os.Bundle
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarColor
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.cui.utils.gone
import com.cylelio.landingpagespresentation.databinding.ActivityLandingPageBinding
import com.cylelio.landingpagespresentation.di.LandingPageComponent
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import com.cylelio.sectionspresentationcompose.SectionsComposeFragment

class LandingPageActivity : LocaleAwareActivity() {
  private lateinit var binding: ActivityLandingPageBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLandingPageBinding.inflate(layoutInflater)
    (application as ComponentCreator).createComponent<LandingPageComponent>().inject(this)
    setContentView(binding.root)
    setupToolbar()
    setBackButtonAction()
    if (savedInstanceState == null) showSections()
  }

  private fun setupToolbar() {
    changeStatusBarIconsColor(this, binding.root)
    changeStatusBarColor(this)
    // A missing or blank title such as "  " falls back to the default title resource.
    binding.toolbarHeader.screenTitle.text =
      intent.getStringExtra("page_title")?.takeIf { it.isNotBlank() }
        ?: getString(com.cylelio.cui.R.string.title_default)
    binding.toolbarHeader.btnFilter.gone()
  }

  private fun showSections() {
    val fragment = SectionsComposeFragment.newInstance(
      intent.getStringExtra("page_entity_id"),
      CircleConstants.TargetPageType.LANDING_PAGE
    )
    supportFragmentManager
      .beginTransaction()
      .apply {
        add(
          R.id.sections_layout,
          fragment,
        )
        // Lets the add go through even after state was saved, though it is then lost if the
        // process is killed.
        commitAllowingStateLoss()
      }
  }

  private fun setBackButtonAction() {
    binding.toolbarHeader.btnBack.setOnClickListener {
      // Closes this activity directly, without routing through back handling.
      finish()
    }
  }
}
