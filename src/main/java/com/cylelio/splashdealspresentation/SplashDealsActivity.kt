/*
 * Shows the banners passed in the "splash_deals" extra as a horizontal list, with two ways to
 * leave. Enter starts home, opens the first banner's target and finishes. Skip starts home and
 * finishes. Finishing in both paths removes this screen from the back stack.
 */
package com.cylelio.splashdealspresentation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.actions.NavigationActions
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.models.BannerModel
import com.cylelio.splashdealspresentation.databinding.ActivitySplashDealsBinding

class SplashDealsActivity : LocaleAwareActivity() {

    private lateinit var binding: ActivitySplashDealsBinding

    /**
     * Reads the intent extra on every call. The !! throws if the extra is missing, which would
     * crash onCreate through showDeals.
     */
    private fun getDeals() = intent.getParcelableArrayListExtra<BannerModel>("splash_deals")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashDealsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        showDeals()
    }

    private fun showDeals() = with(binding) {
        recyclerBanners.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }

            adapter = SplashDealsAdapter().apply {
                submitList(getDeals())
            }
        }

        btnEnter.setOnClickListener {
            // Only the first banner is used. An empty list makes the click do nothing, so the
            // screen stays open.
            val banner = getDeals().getOrNull(0) ?: return@setOnClickListener

            with(this@SplashDealsActivity) {
                // Home is started before the banner's target is opened.
                startActivity(NavigationActions.getStartIntentForHome(this))

                BannersNavigator.open(banner.targetEntityType, banner.targetEntityId, null, banner.title, this)

                finish()
            }
        }

        btnSkip.setOnClickListener {
            startActivity(NavigationActions.getStartIntentForHome(this@SplashDealsActivity))
            finish()
        }
    }
}
