/*
 * Shows a swipeable full-screen gallery of the image URLs sent in the launching intent, one
 * FullScreenImageFragment per page, with a page indicator bound to the pager. The intent's "urls"
 * list sets the pages and its "position" index sets the starting page. Pressing back returns the
 * page then shown under "position" with RESULT_OK, so the caller can stay in step.
 */
package com.cylelio.imagesgallerypresentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.imagesgallerypresentation.databinding.ActivityFullScreenBinding

class FullScreenActivity : LocaleAwareActivity() {

    private lateinit var binding: ActivityFullScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showImages()
    }

    private fun showImages() {
        val fragmentManager = supportFragmentManager
        // A missing "urls" extra gives an empty list, so the pager has no pages.
        val imagesUrl: List<String> =
            intent?.getStringArrayListExtra("urls") ?: listOf()

        val imageAdapter = ImageAdapter(fragmentManager, imagesUrl)
        binding.imagesPager.adapter = imageAdapter
        binding.pageIndicatorView.attachToPager(binding.imagesPager)
        // The starting page is set only after the adapter is attached, so the pager knows how many
        // pages exist.
        binding.imagesPager.currentItem = intent.getIntExtra("position", 0)
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("position", binding.imagesPager.currentItem)
        setResult(Activity.RESULT_OK, returnIntent)
        // finish is called instead of super.onBackPressed, so the result set just above is the one
        // delivered.
        finish()
    }

    /**
     * Creates one fragment per URL when the pager asks for that position. Only the visible page is
     * resumed.
     */
    class ImageAdapter(fm: FragmentManager, private val urls: List<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return FullScreenImageFragment.newInstance(urls[position])
        }

        override fun getCount(): Int {
            return urls.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }
    }

}
